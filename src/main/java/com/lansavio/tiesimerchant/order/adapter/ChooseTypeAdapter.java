/*
 * Lists PayInfoListBean entries as choosable rows, showing each bean's value text next to a tick
 * image from item_classify_choose. Rows whose value equals normalType are marked selected with the
 * tick shown, and all other rows are cleared and hidden. Clicks pass the row's current layout
 * position to the listener, and resetData appends entries and redraws the list.
 */
package com.lansavio.tiesimerchant.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.PayInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypeAdapter extends RecyclerView.Adapter<ChooseTypeAdapter.ViewHolder> {

    /**
     * Holds the caller's own list reference, so additions made through resetData show up in that
     * list too.
     */
    public List<PayInfoListBean> datas = null;
    public Context context;
    private String normalType;

    public interface OnItemClickLitener {
        void onSearchItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ChooseTypeAdapter(Context context, String normalType, List<PayInfoListBean> datas) {
        this.context = context;
        this.datas = datas;
        this.normalType = normalType;
    }

    /**
     * No redraw is triggered here, so call notifyDataSetChanged afterwards for the new selection
     * to appear.
     */
    public void setNormalType(String normalType){
        this.normalType = normalType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_choose, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows bound before a listener is set get no click handler until they are bound again. The
        // position is looked up when the click happens, so it stays correct after rows move.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onSearchItemClick(holder.itemView, pos);
                }
            });
        }

        PayInfoListBean bean = datas.get(position);
        if (bean != null) {
            // The tag records the bound position on the name view. Because holders are recycled,
            // it is rewritten on every bind.
            holder.tv_name.setTag(position);
            holder.tv_name.setText(bean.value);
            // normalType must not be null here because equals is called on it. For example, with
            // normalType "Cash", only rows whose value is exactly "Cash" light up.
            if(normalType.equals(bean.value)){
                holder.tv_name.setSelected(true);
                holder.iv_tip.setVisibility(View.VISIBLE);
            }else {
                holder.iv_tip.setVisibility(View.GONE);
                holder.tv_name.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public ImageView iv_tip;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_tip = (ImageView)view.findViewById(R.id.iv_tip);
        }
    }

    /**
     * Adds to the existing entries instead of replacing them, creating an empty ArrayList first if
     * none was given, then redraws every row.
     */
    public void resetData(List<PayInfoListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
