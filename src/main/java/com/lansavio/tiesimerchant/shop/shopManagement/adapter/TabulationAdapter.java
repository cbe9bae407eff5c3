/*
 * Lists goods categories by name in a row layout whose picture and count views are always hidden.
 * For type 3 the row shows ordering arrows whose visibility depends on the row's position and the
 * list size; for any other type it shows the edit and delete icons. All taps are passed to an
 * OnItemClickLitener by position. The adapter itself never reorders, removes or changes the list,
 * so the caller applies each change and refreshes.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods categories in the shared item_tabulation row: type 2 shows edit/delete, type 3 the
 * top/up/down arrows.
 */
public class TabulationAdapter extends RecyclerView.Adapter<TabulationAdapter.ViewHolder> {

    private Context context;
    private List<CategoryListDean> datas;
    // 2 显示修改/删除  3 显示排序按钮
    private int type;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onDetele(int position);

        void onUpdate(int position);

        void onTop(int position);

        void onUp(int position);

        void onDown(int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TabulationAdapter(Context context, int type, List<CategoryListDean> datas) {
        this.context = context;
        this.type = type;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tabulation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row listener is attached only if a listener is already set at bind time.
        // setOnItemClickLitener must therefore be called before the rows are bound, or row taps do
        // nothing until the rows are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current layout position, while the icon listeners below
                    // use the position from the bind that created them.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        CategoryListDean bean = datas.get(position);
        if (bean == null) {
            return;
        }
        holder.iv_head.setVisibility(View.GONE);
        holder.tv_num.setVisibility(View.GONE);
        holder.tv_name.setText(bean.getCategoryName());

        if (3 == type) {
            holder.ll_change.setVisibility(View.GONE);
            // With one category there is nothing to reorder, so the whole arrow group is hidden.
            holder.ll_order.setVisibility(datas.size() > 1 ? View.VISIBLE : View.GONE);
            // Example with four rows: row 0 shows only down; row 1 shows up and down; row 2 shows
            // top, up and down; row 3 shows top and up. Top appears only from row 2 on, so row 1
            // gets up but not top.
            holder.tv_top.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
            holder.tv_up.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            holder.tv_down.setVisibility(position < datas.size() - 1 ? View.VISIBLE : View.GONE);
        } else {
            // Any type other than 3, not only 2, gets edit and delete.
            holder.ll_change.setVisibility(View.VISIBLE);
            holder.ll_order.setVisibility(View.GONE);
        }

        holder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onUpdate(position);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onDetele(position);
                }
            }
        });
        holder.tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onTop(position);
                }
            }
        });
        holder.tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onUp(position);
                }
            }
        });
        holder.tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onDown(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends to the current list.
     */
    public void resetData(List<CategoryListDean> list) {
        // Same append as in the goods list: a null list is replaced, otherwise the caller's list
        // grows in place, and the argument must not be null.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Several icon fields keep tv_ names though they are ImageViews; the casts must match the
     * layout's view types, or construction throws ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
