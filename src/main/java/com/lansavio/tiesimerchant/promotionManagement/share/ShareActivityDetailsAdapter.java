/*
 * Renders red packet usage records as rows with avatar, nickname and issue time. The used flag
 * given at construction decides whether a row also carries an expandable list of the coupons tied
 * to it. The list passed in is held by reference and shared with the caller, and resetData appends
 * to it and redraws. For used rows, addView fills ll_share with one line per coupon, and a click
 * on ll_info toggles between collapsed, showing the count, and expanded.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.CouponListBean;
import com.lansavio.tiesimerchant.module.RedPacketUseBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareActivityDetailsAdapter extends RecyclerView.Adapter<ShareActivityDetailsAdapter.ViewHolder> {
    /**
     * The same object as the caller's list; resetData creates a new list only if null was passed
     * in.
     */
    public List<RedPacketUseBean> datas = null;
    public Context context;
    private boolean used;

    public ShareActivityDetailsAdapter(Context context, List<RedPacketUseBean> datas, boolean used) {
        this.context = context;
        this.datas = datas;
        this.used = used;
    }

    @Override
    public ShareActivityDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_activity_adapter, null);
        //创建一个ViewHolder
        ShareActivityDetailsAdapter.ViewHolder viewHolder = new ShareActivityDetailsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ShareActivityDetailsAdapter.ViewHolder holder, int position) {
        // The listener is checked at bind time, so one set later reaches only rows bound after
        // that.
        if (mOnItemClickLitener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of capturing position, so it
                    // stays right if rows have moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(v, pos);
                }
            });

        }

        final RedPacketUseBean bean = datas.get(position);
        if (bean != null) {
            GlideImageLoaderUtil.displayImage(bean.getAvatarUrl(), holder.iv_head);
            holder.tv_user_name.setText(bean.getNickName());
            // The issue time string is parsed with Long.parseLong, which throws on non-numeric
            // text, then formatted by DateTimeUtil with the year.month.day hour:minute:second
            // pattern.
            holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(bean.getIssueTime()), "yyyy.MM.dd HH:mm:ss"));
            if (used) {
                // Rows are recycled, so every view state is set again here: collapsed, arrow
                // unselected and coupon lines rebuilt. With 3 coupons, the label starts with 3.
                final int size = bean.getCouponList().size();
                holder.tv_look.setVisibility(View.VISIBLE);
                holder.tv_info.setVisibility(View.INVISIBLE);
                holder.iv_select.setVisibility(View.VISIBLE);
                holder.iv_select.setSelected(false);
                holder.ll_share.setVisibility(View.GONE);
                holder.tv_look.setText(size + "条领取记录");
                addView(holder.ll_share, bean.getCouponList());
                holder.ll_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected state of iv_select serves as the expanded flag; size is
                        // captured so the collapsed label can be shown again.
                        if (holder.iv_select.isSelected()) {
                            holder.iv_select.setSelected(false);
                            holder.tv_look.setText(size + "条领取记录");
                            holder.ll_share.setVisibility(View.GONE);
                        } else {
                            holder.iv_select.setSelected(true);
                            holder.tv_look.setText("收起");
                            holder.ll_share.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                // Rows from the used=false list hide every coupon-related view, including the
                // ll_info toggle area.
                holder.tv_look.setVisibility(View.GONE);
                holder.iv_select.setVisibility(View.GONE);
                holder.ll_share.setVisibility(View.GONE);
                holder.ll_info.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends rather than replaces. The activity clears the shared list itself on refresh when
     * page 1 should replace the old rows.
     */
    public void resetData(List<RedPacketUseBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's sub-views once per inflated row so binding avoids repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView iv_head;

        public TextView tv_user_name;

        public TextView tv_time;

        public TextView tv_info;

        public TextView tv_look;

        public ImageView iv_select;

        public LinearLayout ll_share;

        public LinearLayout ll_info;

        public ViewHolder(View view) {
            super(view);
            iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
            tv_look = (TextView) view.findViewById(R.id.tv_look);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            ll_info = (LinearLayout) view.findViewById(R.id.ll_info);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private void addView(LinearLayout root, List<CouponListBean> couponList) {
        // Old lines are removed first because a recycled row still holds the previous record's
        // coupons. Lines are numbered from 1, so the second coupon reads "2." plus the sharer's
        // nickname and the code in brackets, with its price after the ￥ sign.
        root.removeAllViews();
        for (int i = 0; i < couponList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_share_record, null);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            CouponListBean bean = couponList.get(i);
            tv_number.setText((i + 1) + "." + bean.getSharedNickName() + "(" + bean.getCouponCode() + ")");
            tv_price.setText("￥" + bean.getCouponPrice());
            root.addView(view);
        }
    }

}
