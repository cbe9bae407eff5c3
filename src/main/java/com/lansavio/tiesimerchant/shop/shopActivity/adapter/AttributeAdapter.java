/*
 * Shows PropertyBean items as rows of the same item_tabulation layout, with the edit/delete group
 * always visible and the reorder group always hidden. The type field decides whether the row title
 * is the property detail name (type 2) or the property name. Taps on edit and delete reach
 * OnItemClickLitener with the row's bound position. resetData appends new items and redraws the
 * whole list.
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
import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.ViewHolder>{

    private Context context;
    /**
     * Holds the caller's list object directly, so resetData appends to that same list. A null list
     * shows no rows.
     */
    private List<PropertyBean> datas;
    // 2 显示属性详情名称  其他 显示属性名称
    private int type;

    /**
     * 点击事件监听接口
     */
    public interface OnItemClickLitener {
        void onUpdate(int position);

        void onDelete(int position);
    }

    private AttributeAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(AttributeAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public AttributeAdapter(Context context, int type, List<PropertyBean> mList) {
        this.context = context;
        this.datas = mList;
        this.type = type;
    }

    @Override
    public AttributeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tabulation, parent, false);
        AttributeAdapter.ViewHolder viewHolder = new AttributeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AttributeAdapter.ViewHolder holder, final int position) {
        final PropertyBean bean = datas.get(position);

        // Set on every bind, so a recycled row never shows the reorder group. The avatar's
        // visibility is not set here and stays as the layout defines it.
        holder.ll_change.setVisibility(View.VISIBLE);
        holder.ll_order.setVisibility(View.GONE);

        if (null != bean) {
            if (2 == type) {
                holder.tv_name.setText(bean.propertyDetailName);
            } else {
                holder.tv_name.setText(bean.propertyName);
            }
            // The related-goods count label is built from bean.num, e.g. num 3 gives 共关联3件商品.
            holder.tv_num.setText("共关联" + bean.num + "件商品");

            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when tapped, so one set after binding still receives
                    // the tap.
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onDelete(position);
                    }

                }
            });

            holder.tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onUpdate(position);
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
     * Adds to the end of the current items instead of replacing them. A null datas is first
     * replaced by a new empty list. A null list argument makes addAll throw.
     */
    public void resetData(List<PropertyBean> list) {
        if (null == datas) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Both adapters inflate item_tabulation, so this holder looks up the same views as the
     * activity list row.
     */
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
