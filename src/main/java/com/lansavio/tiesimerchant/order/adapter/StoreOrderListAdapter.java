/*
 * Shows one row per offline order bean in a RecyclerView, inflating item_store_order and filling
 * in avatar, nickname, mobile, finish time and amounts. datas is the caller's list until
 * resetData, which appends new beans to it and rebinds every row. getItemCount treats a null list
 * as empty, so the adapter can be built before any data arrives.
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
import com.lansavio.tiesimerchant.module.OrderOfflinesBean;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店（线下）支付订单列表
 */
public class StoreOrderListAdapter extends RecyclerView.Adapter<StoreOrderListAdapter.ViewHolder> {
    public Context context;
    /**
     * Can be null; getItemCount then reports zero, and resetData creates a list before its first
     * append.
     */
    public List<OrderOfflinesBean> datas = null;

    public StoreOrderListAdapter(Context context, List<OrderOfflinesBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null bean at this position leaves the holder's views as they were bound last.
        OrderOfflinesBean bean = datas.get(position);
        if (bean != null) {
            GlideImageLoaderUtil.displayImage(bean.getAvatarUrl(), holder.iv_head, R.mipmap.ic_launcher);
            holder.tv_name.setText(bean.getNickName());
            holder.tv_phone.setText(bean.getMobile());
            holder.tv_time.setText(bean.getFinishAt());
            // Amounts are joined as the bean returns them, e.g. an amount of 12.5 shows ￥12.5;
            // tv_pay puts the order total and the WeChat-paid part on one line.
            holder.tv_price.setText("￥" + bean.getAmount());
            holder.tv_pay.setText("订单金额：￥" + bean.getTotalAmount() + "   微信支付：￥" + bean.getWechatAmount());
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 追加到当前列表后面，不清空
     */
    public void resetData(List<OrderOfflinesBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // list must be non-null; existing rows stay in place, the new ones follow, and
        // notifyDataSetChanged rebinds all rows.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_phone, tv_time, tv_price, tv_pay;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so onBindViewHolder only sets content when a
            // row is recycled.
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        }
    }
}
