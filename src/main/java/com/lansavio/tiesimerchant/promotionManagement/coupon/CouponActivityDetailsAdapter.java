/*
 * Renders the users holding a coupon as rows showing avatar, nickname, coupon code and one time
 * value. The used flag, fixed at construction, chooses whether that time is the used time or the
 * issue time. The adapter keeps a reference to the list it is given rather than a copy, and
 * resetData appends to that list and notifies, so to replace the rows a caller clears the shared
 * list first. An optional item click callback is attached to rows as they are bound.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.UserDisCountCouponBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CouponActivityDetailsAdapter extends RecyclerView.Adapter<CouponActivityDetailsAdapter.ViewHolder> {


    /**
     * Holds the caller's list object; both the owning activity and resetData change it directly.
     */
    public List<UserDisCountCouponBean> datas = null;
    public Context context;
    // 自定义事件监听接口
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    // 需要外部访问，所以需要设置set方法，方便调用
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get the click handler, because the listener is attached in
     * onBindViewHolder and only when it is non-null at that moment.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * False shows the issue time in tv_time, true shows the used time.
     */
    private boolean used;


    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public CouponActivityDetailsAdapter(Context context, List<UserDisCountCouponBean> list, boolean used)
    {
        this.context = context;
        datas = list;
        this.used = used;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_details_adapter, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time rather than captured at bind time, so it
                    // is current even if the row has moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(v, pos);
                }
            });
        }

        UserDisCountCouponBean item = datas.get(position);
        // Null entries are skipped without touching the row's views.
        if (null!=item) {
            GlideImageLoaderUtil.displayImage(item.getAvatarUrl(), holder.iv_head);
            holder.tv_user_name.setText(item.getNickName());
            // The coupon code is shown after a fixed "coupon code:" prefix.
            holder.tv_info.setText("券码：" + item.getCouponCode());
            if (used) {
                // The time text is parsed with Long.parseLong, and a non-numeric value throws
                // NumberFormatException. An empty time clears tv_time.
                if (!TextUtils.isEmpty(item.getUsedTime())) {
                    holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(item.getUsedTime()), "yyyy.MM.dd HH:mm:ss"));
                } else {
                    holder.tv_time.setText("");
                }
            } else {
                // The unredeemed list shows the issue time, parsed and formatted the same way as
                // the used time above.
                if (!TextUtils.isEmpty(item.getIssueTime())) {
                    holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(item.getIssueTime()), "yyyy.MM.dd HH:mm:ss"));
                } else {
                    holder.tv_time.setText("");
                }
            }
        }

    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Appends rather than replaces despite the name: the new items are added after the existing
     * ones, and only a null list is swapped for a fresh, unshared one.
     */
    public void resetData(List<UserDisCountCouponBean> list) {
        if(datas==null){
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }


    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public CircleImageView iv_head;
        public TextView tv_user_name;
        public TextView tv_time;
        public TextView tv_info;
        public TextView tv_look;

        public ViewHolder(View view)
        {
            super(view);
            iv_head =  (CircleImageView) view.findViewById(R.id.iv_head);
            tv_user_name =  (TextView) view.findViewById(R.id.tv_user_name);
            tv_time =  (TextView) view.findViewById(R.id.tv_time);
            tv_info =  (TextView) view.findViewById(R.id.tv_info);
            tv_look =  (TextView) view.findViewById(R.id.tv_look);
        }

    }
}
