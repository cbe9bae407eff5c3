/*
 * Shows goods types by their des text and highlights the row whose des equals normalType by
 * selecting the text and showing a tip icon. Row taps report the current layout position to the
 * listener. Changing the highlight needs setNormalType followed by a refresh from the caller,
 * since the adapter does not change normalType itself.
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
import com.lansavio.tiesimerchant.module.GoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypeAdapter extends RecyclerView.Adapter<ChooseTypeAdapter.ViewHolder> {

    public List<GoodsTypeBean> datas = null;
    public Context context;
    /**
     * Matched with equals against each bound des, so it must be non-null when a non-null bean is
     * bound.
     */
    private String normalType;

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ChooseTypeAdapter(Context context, String normalType, List<GoodsTypeBean> datas) {
        this.context = context;
        this.datas = datas;
        this.normalType = normalType;
    }

    /**
     * Triggers no redraw; call notifyDataSetChanged afterwards to move the highlight.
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
        // Only rows bound after a listener is set get a click handler.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }


        final GoodsTypeBean bean = datas.get(position);

        if (bean != null) {
            holder.tv_name.setTag(position);
            holder.tv_name.setText(bean.des);
            // Both branches set the selection and the icon, so a recycled holder never keeps a
            // previous row's highlight.
            if (normalType.equals(bean.des)) {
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
     * Appends to the current list, creating one when null, and then redraws all rows.
     */
    public void resetData(List<GoodsTypeBean> list) {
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
