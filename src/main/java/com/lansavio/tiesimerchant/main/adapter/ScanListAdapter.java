/*
 * Binds verification records to item_scan_list rows. Each row shows the avatar through
 * GlideImageLoaderUtil, the nickname, phone and type, the coupon code, and the used time formatted
 * to the minute. The caller's list is held as given, not copied. resetData appends each further
 * page and redraws the whole list.
 */
package com.lansavio.tiesimerchant.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.VerifyListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销记录列表
 */
public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.ViewHolder> {
    public Context context;
    /**
     * May be null: the count is then 0, and resetData creates a list.
     */
    public List<VerifyListBean> datas = null;

    public ScanListAdapter(Context context, List<VerifyListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scan_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VerifyListBean bean = datas.get(position);
        // A null entry skips binding, so the row keeps whatever a recycled holder last showed.
        if (bean != null) {
            GlideImageLoaderUtil.displayImage(bean.avatarUrl, holder.iv_head, R.mipmap.ic_launcher);
            holder.tv_name.setText(bean.nickName);
            holder.tv_phone.setText(bean.mobile);
            holder.tv_type.setText(bean.type);
            holder.tv_code.setText("券码：" + bean.couponCode);
            // usedTime goes through DateTimeUtil.getDate with a minute-precision pattern.
            holder.tv_time.setText("核销时间：" + DateTimeUtil.getDate(bean.usedTime, "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 追加到当前列表后面，不清空
     */
    public void resetData(List<VerifyListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // The page must not be null, because addAll throws on null.
        datas.addAll(list);
        // A full refresh redraws every row, not just the new ones.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_phone, tv_type, tv_code, tv_time;

        /**
         * The views are looked up once per holder, then reused on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
