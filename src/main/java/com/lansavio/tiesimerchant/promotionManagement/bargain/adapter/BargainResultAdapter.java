/*
 * Binds the participant records of a bargain to rows showing avatar, nickname, helper count and a
 * mode-specific price and time line. The int type picks the mode: 1 shows the remaining price plus
 * a deadline, 2 the time used, 3 the remaining price only. Row clicks hand the bean back through
 * OnItemClickLitener, and resetData appends further pages.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.UserBargainBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BargainResultAdapter extends RecyclerView.Adapter<BargainResultAdapter.ViewHolder> {
    private Context context;
    private List<UserBargainBean> datas;
    /**
     * Read during binding, not at click time, so it must be set before rows are bound for them to
     * become clickable.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private int type;

    public interface OnItemClickLitener {
        void onItemClick(UserBargainBean bean);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public BargainResultAdapter(Context context, List<UserBargainBean> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no listener the row gets no click handler here; the position is captured at bind
        // time and looked up again when the row is clicked.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(datas.get(position));
                }
            });
        }
        // A null bean skips binding and leaves the holder's previous content.
        UserBargainBean bean = datas.get(position);
        if (bean != null) {
            holder.tv_name.setText(bean.nickName);
            // Forced visible on each bind because holders are recycled.
            holder.tv_help_num.setVisibility(View.VISIBLE);
            // The helper count is joined with a fixed suffix and passed through StringUtil.setNum;
            // a cutNum of 5, for example, gives "5人帮砍" before formatting.
            holder.tv_help_num.setText(StringUtil.setNum(context, bean.cutNum + "人帮砍"));
            if (1 == type) {
                // remainPrice is inserted into the bargain_ing_num resource and rendered as HTML.
                holder.tv_price.setText(Html.fromHtml(context.getResources().getString(R.string.bargain_ing_num, String.valueOf(bean.remainPrice))));
                holder.tv_time.setVisibility(View.VISIBLE);
                // verifyEndTime is formatted to the second and prefixed with a deadline label.
                holder.tv_time.setText("截止时间：" + DateTimeUtil.getDate(bean.verifyEndTime, "yyyy-MM-dd HH:mm:ss"));
            } else if (2 == type) {
                holder.tv_price.setText("用时：" + bean.useTime);
                holder.tv_time.setVisibility(View.GONE);
            } else if (3 == type) {
                holder.tv_price.setText(Html.fromHtml(context.getResources().getString(R.string.bargain_ing_num, String.valueOf(bean.remainPrice))));
                holder.tv_time.setVisibility(View.GONE);
            } else {
                holder.tv_time.setVisibility(View.GONE);
            }
            // The avatar is loaded on every bind, so a recycled row gets the new picture.
            GlideImageLoaderUtil.displayImage(bean.avatarUrl, holder.iv_head);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView iv_head;
        public TextView tv_time, tv_name, tv_price, tv_help_num;

        public ViewHolder(View view) {
            super(view);
            iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            tv_time = view.findViewById(R.id.tv_time);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_help_num = view.findViewById(R.id.tv_help_num);
        }
    }

    /**
     * Appends list to the existing rows, creating the list if it is null, and redraws all of them.
     */
    public void resetData(List<UserBargainBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
