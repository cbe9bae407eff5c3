/*
 * Binds goods rows for two screens, chosen by type: type 2 shows ordering arrows, and any other
 * value shows a cancel button. Each arrow or cancel tap is forwarded with the position captured
 * when the row was bound. A row tap instead reports holder.getLayoutPosition at the moment of the
 * tap. The price is shown as a range when the item has several properties and a different maximum
 * price. setType changes the mode and resetData appends rows; a mode change shows once rows are
 * bound again.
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
 * Goods rows for the recommend list (type 1, with a cancel button) and the sort lists (type 2,
 * with top/up/down arrows).
 */
public class GoodsGroomAdapter extends RecyclerView.Adapter<GoodsGroomAdapter.ViewHolder> {

    private Context context;
    /**
     * Held as given, not copied; resetData appends into this same list.
     */
    private List<GoodsRecommendDean> datas;
    // 1 商品推荐  2 商品排序
    private int type;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onTop(int position);

        void onUp(int position);

        void onDown(int position);

        void onCancel(int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GoodsGroomAdapter(Context context, int type, List<GoodsRecommendDean> datas) {
        this.context = context;
        this.type = type;
        this.datas = datas;
    }

    /**
     * Only stores the mode; rows already on screen keep their old look until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_groom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row listener is attached only if a listener is already set at bind time. The buttons
        // below are always wired and check for null when tapped.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        GoodsRecommendDean bean = datas.get(position);
        if (bean == null) {
            return;
        }
        GlideImageLoaderUtil.displayImage(bean.getPicUrl(), holder.iv_food);
        holder.tv_name.setText(bean.getGoodsName());
        // A range is shown only when the item is not single-property, maxPrice is non-empty, and
        // maxPrice differs from price as a string. Price "10" with max "25" gives ￥10~25, while
        // max "10" gives ￥10.
        if (!bean.isSingleProperty() && !TextUtils.isEmpty(bean.getMaxPrice())
                && !bean.getMaxPrice().equals(bean.getPrice())) {
            holder.tv_price.setText("￥" + bean.getPrice() + "~" + bean.getMaxPrice());
        } else {
            holder.tv_price.setText("￥" + bean.getPrice());
        }

        // In sort mode the arrow bar appears only when there are at least two rows. Up shows from
        // row 1, down shows on every row but the last, and top shows only from row 2, since row 1
        // reaches the top with a single up. With three rows: row 0 shows down; row 1 shows up and
        // down; row 2 shows top and up.
        if (2 == type) {
            holder.tv_cancel.setVisibility(View.GONE);
            holder.ll_order.setVisibility(datas.size() > 1 ? View.VISIBLE : View.GONE);
            holder.tv_top.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
            holder.tv_up.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            holder.tv_down.setVisibility(position < datas.size() - 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.tv_cancel.setVisibility(View.VISIBLE);
            holder.ll_order.setVisibility(View.GONE);
        }

        // These listeners are set on every bind, replacing the ones from the holder's previous
        // item. Each passes the position from this bind, and buttons set to GONE cannot be tapped.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onCancel(position);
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
    public void resetData(List<GoodsRecommendDean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // list must be non-null. The full redraw afterwards also updates the arrow visibility,
        // which depends on datas.size().
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_food;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_cancel;
        public LinearLayout ll_order;
        public ImageView tv_top;
        public ImageView tv_up;
        public ImageView tv_down;

        public ViewHolder(View view) {
            super(view);
            iv_food = (ImageView) view.findViewById(R.id.iv_food);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
            tv_top = (ImageView) view.findViewById(R.id.tv_top);
            tv_up = (ImageView) view.findViewById(R.id.tv_up);
            tv_down = (ImageView) view.findViewById(R.id.tv_down);
        }
    }
}
