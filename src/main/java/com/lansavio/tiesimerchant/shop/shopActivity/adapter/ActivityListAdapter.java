/*
 * Binds SpecialTopicBean items into rows of the item_tabulation layout and turns taps on a row and
 * its buttons into OnItemClickLitener callbacks. The type field picks which controls each row
 * shows. Type 2 shows the avatar and the edit/delete group. Type 3 shows the reorder group, whose
 * top/up/down buttons depend on the row's place in the list. Other types show none of them.
 * setType and resetData change state and then call notifyDataSetChanged, so every visible row is
 * bound again under the new rules.
 */
package com.lansavio.tiesimerchant.shop.shopActivity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.SpecialTopicBean;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder>{

    private Context context;
    /**
     * Holds the same list object the caller passed in, so items added by resetData also appear in
     * the caller's list. A null list shows nothing.
     */
    private List<SpecialTopicBean> datas;
    // 2 显示修改/删除  3 显示排序按钮  其他 均隐藏
    private int type;

    /**
     * 点击事件监听接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onTop(int position);

        void onUp(int position);

        void onDown(int position);

        void onDetele(int position);

        void onUpdate(long specialTopicId);
    }

    /**
     * Stays null until setOnItemClickLitener is called. Rows bound while it is null get no
     * whole-row click handler, but the button handlers check it again at tap time.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public ActivityListAdapter(Context context, int type, List<SpecialTopicBean> mList) {
        this.context = context;
        this.datas = mList;
        this.type = type;
    }

    @Override
    public ActivityListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tabulation, parent, false);
        ActivityListAdapter.ViewHolder viewHolder = new ActivityListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ActivityListAdapter.ViewHolder holder, final int position) {
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when tapped rather than taken from the bound position, so the index
                    // follows the row's place in the latest layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        final SpecialTopicBean bean = datas.get(position);

        if (2 == type) {
            holder.iv_head.setVisibility(View.VISIBLE);
            holder.ll_change.setVisibility(View.VISIBLE);
            holder.ll_order.setVisibility(View.GONE);
        } else if (3 == type) {
            holder.iv_head.setVisibility(View.GONE);
            holder.ll_change.setVisibility(View.GONE);
            holder.ll_order.setVisibility(View.VISIBLE);
            // With a single item there is nothing to reorder, so the whole group is hidden and the
            // button visibilities below are left as they were.
            if (1 == datas.size()) {
                holder.ll_order.setVisibility(View.GONE);
            } else if (0 == position) {
                holder.tv_top.setVisibility(View.GONE);
                holder.tv_up.setVisibility(View.GONE);
                holder.tv_down.setVisibility(View.VISIBLE);
            } else if (1 == position && 2 != datas.size()) {
                holder.tv_top.setVisibility(View.GONE);
                holder.tv_up.setVisibility(View.VISIBLE);
                holder.tv_down.setVisibility(View.VISIBLE);
            } else if (position == datas.size() - 1) {
                holder.tv_top.setVisibility(View.VISIBLE);
                holder.tv_up.setVisibility(View.VISIBLE);
                holder.tv_down.setVisibility(View.GONE);
            } else {
                holder.tv_top.setVisibility(View.VISIBLE);
                holder.tv_up.setVisibility(View.VISIBLE);
                holder.tv_down.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_head.setVisibility(View.GONE);
            holder.ll_change.setVisibility(View.GONE);
            holder.ll_order.setVisibility(View.GONE);
        }


        if (null != bean) {
            holder.tv_name.setText(bean.specialTopicName);
            // The count label is built from bean.num, e.g. num 5 gives 共5件商品.
            holder.tv_num.setText("共" + bean.num + "件商品");

            // Each button listener captures position and bean from this bind. It checks for a
            // listener only when tapped, so a listener set after binding still receives taps.
            holder.tv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onDown(position);
                    }
                }
            });

            holder.tv_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onUp(position);
                    }
                }
            });

            holder.tv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onTop(position);
                    }
                }
            });

            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onDetele(position);
                    }

                }
            });

            holder.tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickLitener) {
                        // Edit passes the topic id rather than the position, so the receiver does
                        // not need to look the item up.
                        mOnItemClickLitener.onUpdate(bean.specialTopicId);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return null == datas ? 0 : datas.size();
    }

    /**
     * Appends list to the current items instead of replacing them, creating an empty list first
     * when none was given, then redraws every row. addAll throws if list is null.
     */
    public void resetData(List<SpecialTopicBean> list) {
        if (null == datas) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changing the mode changes which controls every row shows, so the whole list is rebound.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView iv_head;
        public TextView tv_name;
        public TextView tv_num;
        public LinearLayout ll_change;
        public ImageView tv_change;
        public ImageView tv_delete;
        public LinearLayout ll_order;
        public ImageView tv_top;
        public ImageView tv_up;
        public ImageView tv_down;

        public ViewHolder(View view) {
            super(view);
            iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            ll_change = (LinearLayout) view.findViewById(R.id.ll_change);
            tv_change = (ImageView) view.findViewById(R.id.tv_change);
            tv_delete = (ImageView) view.findViewById(R.id.tv_delete);
            ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
            tv_top = (ImageView) view.findViewById(R.id.tv_top);
            tv_up = (ImageView) view.findViewById(R.id.tv_up);
            tv_down = (ImageView) view.findViewById(R.id.tv_down);
        }
    }
}
