/*
 * Shows category names and highlights the row whose name equals normalType by selecting its text
 * and showing a tip icon. A row tap passes the row's current layout position to the listener. The
 * adapter never changes normalType itself, so the caller sets it with setNormalType and refreshes
 * the list to move the highlight.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.CategoryListDean;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassifyAdapter extends RecyclerView.Adapter<ChooseClassifyAdapter.ViewHolder> {

    public List<CategoryListDean> datas = null;
    public Context context;
    /**
     * Compared with equals against each bound name, so it must be non-null whenever a non-null
     * bean is bound.
     */
    private String normalType;

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onSearchItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ChooseClassifyAdapter(Context context, String normalType, List<CategoryListDean> datas) {
        this.context = context;
        this.datas = datas;
        this.normalType = normalType;
    }

    /**
     * Triggers no redraw; rows show the new highlight only after the caller notifies the adapter.
     */
    public void setNormalType(String normalType) {
        this.normalType = normalType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_choose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows bound before a listener is set keep no click handler until they are bound again.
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
            // Both branches set the selection and the icon because holders are recycled, and a row
            // left untouched would keep another category's highlight.
            if (normalType.equals(bean.getCategoryName())) {
                holder.tv_name.setSelected(true);
                holder.iv_tip.setVisibility(View.VISIBLE);

            } else {
                holder.iv_tip.setVisibility(View.GONE);
                holder.tv_name.setSelected(false);
            }
        }
    }


    @Override
    public int getItemCount() {
        int count = (datas == null ? 0 : datas.size());
        return count;
    }

    /**
     * Appends to the current list, creating one when null, and then redraws every row.
     */
    public void resetData(List<CategoryListDean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public ImageView iv_tip;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_tip = (ImageView) view.findViewById(R.id.iv_tip);
        }

    }
}
