/*
 * Shows category names and marks the row whose name equals normalType by selecting its text and
 * making a line view visible beneath it. Row taps send the current layout position to the
 * listener. The caller moves the mark by calling setNormalType and then refreshing the adapter.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.CategoryListDean;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

    public List<CategoryListDean> datas = null;
    public Context context;
    /**
     * Used with equals on every bound row, so it must be non-null once a non-null bean is bound.
     */
    private String normalType;

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onSearchItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ClassifyAdapter(Context context, String normalType, List<CategoryListDean> datas) {
        this.context = context;
        this.datas = datas;
        this.normalType = normalType;
    }

    /**
     * Does not redraw; the caller has to notify the adapter afterwards.
     */
    public void setNormalType(String normalType) {
        this.normalType = normalType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item's root are not applied, so the
        // row gets the default layout params that RecyclerView supplies.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handler is attached only when a listener exists at bind time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onSearchItemClick(holder.itemView, pos);
                }
            });
        }


        final CategoryListDean bean = datas.get(position);

            if (bean != null) {
                holder.tv_name.setTag(position);
                holder.tv_name.setText(bean.getCategoryName());
                // The selection and the line visibility are set in both branches because holders
                // are reused across positions.
                if (normalType.equals(bean.getCategoryName())) {
                    holder.tv_name.setSelected(true);
                    holder.line_1.setVisibility(View.VISIBLE);

                } else {
                    holder.line_1.setVisibility(View.GONE);
                    holder.tv_name.setSelected(false);
                }
            }
    }


    @Override
    public int getItemCount() {
        int count = (datas == null ? 0 : datas.size());
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public View line_1;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            line_1 = view.findViewById(R.id.line_1);
        }

    }
}
