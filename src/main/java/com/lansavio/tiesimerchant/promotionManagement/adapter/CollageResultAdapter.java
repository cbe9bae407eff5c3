/*
 * Lists CollageListBean groups with the leader's name and avatar, plus a status line chosen by the
 * type fixed at construction. Type 1 shows the remaining member count and a deadline, type 2 the
 * group size, type 3 the remaining count through another string resource, and any other value only
 * hides the deadline. A tap on a row hands its bean to OnItemClickLitener. resetData appends
 * records.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.CollageListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购拼团 拼团结果
 */
public class CollageResultAdapter extends RecyclerView.Adapter<CollageResultAdapter.ViewHolder> {
    private Context context;
    private List<CollageListBean> datas;
    private int type;

    public interface OnItemClickLitener {
        void onItemClick(CollageListBean bean);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public CollageResultAdapter(Context context, List<CollageListBean> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_result, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The handler is attached only when a listener exists at bind time. It looks up datas.get
        // with the position captured at bind time, not the holder's current position.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(datas.get(position));
                }
            });
        }

        CollageListBean bean = datas.get(position);
        if (null != bean) {
            holder.tv_name.setText("团长：" + bean.initUserName);
            // tv_time is shown only for type 1. Every other branch hides it, because a recycled
            // row may have left it visible.
            if (1 == type) {
                // Each status resource is formatted with a count (remainNum here) and rendered
                // through Html.fromHtml, so the resource can style the number.
                holder.tv_price.setText(Html.fromHtml(context.getResources().getString(R.string.collage_ing_num, bean.remainNum)));
                holder.tv_time.setVisibility(View.VISIBLE);
                // jointEndTime is formatted with seconds precision and a dashed date, unlike the
                // dotted dates used in the other adapters.
                holder.tv_time.setText("截止时间：" + DateTimeUtil.getDate(bean.jointEndTime, "yyyy-MM-dd HH:mm:ss"));
            } else if (2 == type) {
                holder.tv_price.setText(Html.fromHtml(context.getResources().getString(R.string.collage_all_num, bean.jointNum)));
                holder.tv_time.setVisibility(View.GONE);
            } else if (3 == type) {
                holder.tv_price.setText(Html.fromHtml(context.getResources().getString(R.string.collage_over_num, bean.remainNum)));
                holder.tv_time.setVisibility(View.GONE);
            } else {
                holder.tv_time.setVisibility(View.GONE);
            }
            GlideImageLoaderUtil.displayImage(bean.initUserAvatarUrl, holder.iv_head);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView iv_head;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_price;

        public ViewHolder(View view) {
            super(view);
            this.iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    /**
     * Appends to the current rows rather than replacing them, creating the list if it is null,
     * then redraws all rows. A null argument makes addAll throw.
     */
    public void resetData(List<CollageListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }

        datas.addAll(list);
        notifyDataSetChanged();
    }
}
