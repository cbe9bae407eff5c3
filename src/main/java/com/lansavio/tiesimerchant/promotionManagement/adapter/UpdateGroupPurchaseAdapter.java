/*
 * Renders group-buy categories as RecyclerView rows, each holding a LinearLayout that is refilled
 * with one inflated line per goods on every bind. All user actions go through the one
 * OnItemClickLitener: category actions pass the category index, goods actions pass both the
 * category index and the goods index, and the count buttons also pass that line's count TextView
 * so the listener can change the shown number in place. The adapter never changes counts or lists
 * itself; datas is the caller's list until resetData appends to it.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GroupBuyCategoryDean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per group-buy category: its name with edit and add-goods actions, then one line per
 * goods with a count that can be lowered, raised or removed.
 */
public class UpdateGroupPurchaseAdapter extends RecyclerView.Adapter<UpdateGroupPurchaseAdapter.ViewHolder> {
    private Context context;
    private List<GroupBuyCategoryDean> datas;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * In every method pos is the category index and position is the goods index inside that
     * category's goods list.
     */
    public interface OnItemClickLitener {
        void onAddClick(int position);

        void onEditClick(int position);

        void onDeleteClick(int pos, int position);

        void onMinusClick(int pos, int position, TextView num);

        void onAddGoodsClick(int pos, int position, TextView num);
    }

    public UpdateGroupPurchaseAdapter(Context context, List<GroupBuyCategoryDean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_edit;
        public TextView tv_add;
        public LinearLayout ll_goods;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            ll_goods = (LinearLayout) view.findViewById(R.id.ll_goods);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_group_purchase, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // There is no null check, so every entry in datas must be non-null.
        GroupBuyCategoryDean bean = datas.get(pos);
        holder.tv_name.setText(bean.getCategoryName());
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onEditClick(pos);
                }
            }
        });
        // tv_add belongs to the category and reports onAddClick, unlike each goods line's plus
        // button, which reports onAddGoodsClick.
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onAddClick(pos);
                }
            }
        });
        // Cleared first because the holder may be recycled from another category, whose goods
        // lines would otherwise remain.
        holder.ll_goods.removeAllViews();
        List<GoodsRecommendDean> goodsList = bean.getGoodsList();
        // A category without a goods list keeps its name and actions but shows no goods lines.
        if (goodsList == null) {
            return;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            // Copied into a final local so each line's listeners keep their own goods index, e.g.
            // the second goods of category 1 reports (1, 1).
            final int position = i;
            GoodsRecommendDean goods = goodsList.get(i);
            // Inflated against ll_goods without attaching, so the line gets that container's
            // layout params and addView below adds it only once.
            View item = LayoutInflater.from(context).inflate(R.layout.item_update_group_goods, holder.ll_goods, false);
            TextView tv_goods_name = (TextView) item.findViewById(R.id.tv_goods_name);
            TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
            ImageView iv_minus = (ImageView) item.findViewById(R.id.iv_minus);
            // Final so the plus and minus listeners can hand this exact view back to the listener.
            final TextView tv_num = (TextView) item.findViewById(R.id.tv_num);
            ImageView iv_add = (ImageView) item.findViewById(R.id.iv_add);
            TextView tv_delete = (TextView) item.findViewById(R.id.tv_delete);
            tv_goods_name.setText(goods.getGoodsName());
            tv_price.setText("￥" + goods.getPrice());
            tv_num.setText(String.valueOf(goods.getNum()));
            iv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onMinusClick(pos, position, tv_num);
                    }
                }
            });
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onAddGoodsClick(pos, position, tv_num);
                    }
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onDeleteClick(pos, position);
                    }
                }
            });
            holder.ll_goods.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends to the current rows.
     */
    public void resetData(List<GroupBuyCategoryDean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // list must be non-null; the new categories follow the existing ones.
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
