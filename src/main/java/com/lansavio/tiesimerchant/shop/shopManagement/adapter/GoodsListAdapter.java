/*
 * Binds each goods item to a row showing picture, name, price, category and a hidden action bar.
 * Row taps and the bar's edit, on/off-sale and delete taps go to an OnItemClickLitener by
 * position. A row tap toggles currPos and redraws the whole list, so at most one bar is visible at
 * a time; the on/off and delete buttons close it. The caller owns the list given to the
 * constructor, and resetData adds to that same list.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows for the on-sale (type 1) and off-sale (type 2) lists. Tapping a row opens its
 * edit / on-off sale / delete bar; currPos is the row whose bar is open, -1 for none.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    private Context context;
    private List<GoodsRecommendDean> datas;
    // 1 在售  2 已下架
    private int type;
    /**
     * Index of the row whose bar is visible; set through setCurrPos or a row tap, and reset to -1
     * by the on/off and delete buttons.
     */
    private int currPos = -1;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onEdit(int position);

        void onOff(int position);

        void onDelete(int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Every callback is null-checked, so rows still toggle their bar when no listener is set.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GoodsListAdapter(Context context, int type, List<GoodsRecommendDean> datas) {
        this.context = context;
        this.type = type;
        this.datas = datas;
    }

    /**
     * Takes effect on the next bind; the caller must refresh the list to show or hide a bar, e.g.
     * setCurrPos(-1) then notifyDataSetChanged() closes every bar.
     */
    public void setCurrPos(int currPos) {
        this.currPos = currPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsRecommendDean bean = datas.get(position);
        if (bean == null) {
            return;
        }
        GlideImageLoaderUtil.displayImage(bean.getPicUrl(), holder.iv_food);
        holder.tv_name.setText(bean.getGoodsName());
        // A range shows only for multi-property goods whose max price is set and differs from the
        // price: price "10" with max "25" gives ￥10~25, while max "10" or an empty max gives ￥10.
        if (!bean.isSingleProperty() && !TextUtils.isEmpty(bean.getMaxPrice())
                && !bean.getMaxPrice().equals(bean.getPrice())) {
            holder.tv_price.setText("￥" + bean.getPrice() + "~" + bean.getMaxPrice());
        } else {
            holder.tv_price.setText("￥" + bean.getPrice());
        }
        // An empty or null category name shows 未分类.
        holder.tv_classify.setText(TextUtils.isEmpty(bean.getCategoryName()) ? "未分类" : bean.getCategoryName());
        // The search list (type 1) may hold goods in either state, so the button follows the status.
        if (2 == type || !"OnSale".equals(bean.getGoodsStatus())) {
            holder.tv_off.setText("上架");
        } else {
            holder.tv_off.setText("下架");
        }
        // Visibility is set on every bind because a recycled holder may still show another row's
        // bar.
        holder.ll_operate.setVisibility(currPos == position ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row closes it (currPos back to -1); tapping another row moves
                // the bar there. notifyDataSetChanged is needed because the previously open row
                // also has to be rebound to hide its bar.
                currPos = currPos == position ? -1 : position;
                notifyDataSetChanged();
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onEdit(position);
                }
            }
        });
        holder.tv_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the bar for the next bind before the listener acts on the position.
                currPos = -1;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onOff(position);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currPos = -1;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onDelete(position);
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
    public void resetData(List<GoodsRecommendDean> list) {
        // When the adapter was built with null, a new list is made; otherwise items go into the
        // caller's list in place. The list argument must not be null, or addAll throws.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_food;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_classify;
        public LinearLayout ll_operate;
        public TextView tv_edit;
        public TextView tv_off;
        public TextView tv_delete;

        public ViewHolder(View view) {
            super(view);
            iv_food = (ImageView) view.findViewById(R.id.iv_food);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_classify = (TextView) view.findViewById(R.id.tv_classify);
            ll_operate = (LinearLayout) view.findViewById(R.id.ll_operate);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            tv_off = (TextView) view.findViewById(R.id.tv_off);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
