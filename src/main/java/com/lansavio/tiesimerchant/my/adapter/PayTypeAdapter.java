/*
 * Lists WechatPayTypeBean items in a RecyclerView, one name and tip icon per row. The row whose
 * des equals normalType is drawn selected with its icon shown. normalType comes from the
 * constructor or from setNormalType. Rows are restyled only when they are rebound. Clicks reach an
 * optional OnItemClickLitener with the row's current layout position. resetData adds items to the
 * end of the current list.
 */
package com.lansavio.tiesimerchant.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.WechatPayTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {

    public List<WechatPayTypeBean> datas = null;
    public Context context;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it for each non-null bean.
     */
    private String normalType;
    private OnItemClickLitener mOnItemClickLitener;
    public  void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PayTypeAdapter(Context context,String normalType,List<WechatPayTypeBean> datas){
        this.context=context;
        this.datas = datas;
        this.normalType=normalType;
    }

    /**
     * Changes no row by itself; rows show the new selection only after a notify call rebinds them.
     */
    public void setNormalType(String normalType){
        this.normalType=normalType;
    }

    public PayTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_choose, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(final PayTypeAdapter.ViewHolder holder, final int position) {

        // The listener is read at bind time, so rows bound before setOnItemClickLitener have no
        // click handler until they are rebound.
        if(mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens instead of using the bound
                    // position, so the index stays correct if rows have moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onSearchItemClick(holder.itemView,pos);
                }
            });
        }

        WechatPayTypeBean bean = datas.get(position);
        // A null bean leaves the recycled row showing whatever it showed before.
        if (bean!=null){
            holder.tv_name.setTag(position);
            holder.tv_name.setText(bean.des);
            // Matching is by display text: with normalType "A", only rows whose des is exactly "A"
            // are selected.
            if (normalType.equals(bean.des)){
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
        // A null list counts as empty instead of failing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends and does not replace: 3 items plus a list of 2 gives 5. A null datas list is created
     * first, so the first call also works.
     */
    public void resetData(List<WechatPayTypeBean> list){
        if (datas==null){
            datas=new ArrayList<>();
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
            iv_tip=(ImageView)view.findViewById(R.id.iv_tip);
        }
    }

    /**
     * Receives the row's itemView and its layout position at click time.
     */
    public interface OnItemClickLitener{
        void onSearchItemClick(View view, int position);
    }
}
