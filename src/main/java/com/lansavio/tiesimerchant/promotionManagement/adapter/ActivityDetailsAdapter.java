/*
 * Binds ActivityDetailsBean records to rows that show a user avatar, a nickname, an info line and
 * a formatted time. The used flag is fixed at construction and decides, for every row, whether the
 * info line shows the coupon code with the used time, or a quantity of one with the buy time. The
 * host gets row taps through OnItemClickLitener and adds more records through resetData.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.ActivityDetailsBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailsAdapter extends RecyclerView.Adapter<ActivityDetailsAdapter.ViewHolder> {
    public Context context;
    public List<ActivityDetailsBean> datas = null;
    /**
     * Set once in the constructor. When true, rows show the coupon code and used time; when false,
     * they show a fixed quantity and the buy time.
     */
    private boolean used;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public ActivityDetailsAdapter(Context context, List<ActivityDetailsBean> datas, boolean used) {
        this.context = context;
        this.datas = datas;
        this.used = used;
    }

    @Override
    public ActivityDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_details_adapter, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The click listener is attached only if a listener was set before this bind, so setting
        // one later affects only rows bound after that. The handler reads getLayoutPosition when
        // the click happens, not the position passed to this bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(v, pos);
                }
            });
        }

        ActivityDetailsBean bean = datas.get(position);
        if (null != bean) {
            GlideImageLoaderUtil.displayImage(bean.getAvatarUrl(), holder.iv_head);
            holder.tv_user_name.setText(bean.getNickName());
            // Cleared first so that a recycled row never keeps the previous record's time when
            // this record has none.
            holder.tv_time.setText("");
            if (used) {
                holder.tv_info.setText("券码：" + bean.getCouponCode());
                if (!TextUtils.isEmpty(bean.getUsedTime())) {
                    // The used time is a string parsed with Long.parseLong and formatted by
                    // DateTimeUtil.getDate. A non-numeric string throws NumberFormatException
                    // during binding.
                    holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(bean.getUsedTime()), "yyyy.MM.dd HH:mm:ss"));
                }
            } else {
                // The quantity shown is always the literal 1, whatever the record holds.
                holder.tv_info.setText("数量：" + 1 + "张");
                if (!TextUtils.isEmpty(bean.getBuyTime())) {
                    holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(bean.getBuyTime()), "yyyy.MM.dd HH:mm:ss"));
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be constructed with null.
        return datas == null ? 0 : datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView iv_head;
        public TextView tv_user_name;
        public TextView tv_time;
        public TextView tv_info;
        public TextView tv_look;

        public ViewHolder(View view) {
            super(view);
            this.iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            this.tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_info = (TextView) view.findViewById(R.id.tv_info);
            this.tv_look = (TextView) view.findViewById(R.id.tv_look);
        }
    }

    /**
     * Appends list to the current rows rather than replacing them, creating the backing list first
     * if it is null, then redraws every row. Passing a null list makes addAll throw.
     */
    public void resetData(List<ActivityDetailsBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }

        datas.addAll(list);
        notifyDataSetChanged();
    }
}
