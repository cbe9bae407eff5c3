/*
 * Adapter for an order list built from item_order_list rows over OrderOnlinesBean entries, with an
 * optional click listener and an isShow flag set through setShow. The row count follows datas, and
 * resetData appends orders and then redraws everything. addView fills a LinearLayout with one
 * item_order_child view per OrderOnBean. Each child shows a picture, a name and the price times
 * the quantity, and for the "PurchaseGoods" type also an appointment time and mobile line.
 */
package com.lansavio.tiesimerchant.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.OrderOnBean;
import com.lansavio.tiesimerchant.module.OrderOnlinesBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Set through setShow, which does not trigger a redraw.
     */
    private boolean isShow;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Keeps the caller's list reference, so resetData additions also land in that list.
     */
    private List<OrderOnlinesBean> datas;
    private Context context;

    public OrderListAdapter(Context context, List<OrderOnlinesBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (datas == null) ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView iv_head;
        public LinearLayout ll_content;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_status;
        public TextView tv_order_price;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Appends instead of replacing: 4 held orders plus 3 new ones gives 7 rows. A null list is
     * replaced by an empty ArrayList first.
     */
    public void resetData(List<OrderOnlinesBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    private void addView(LinearLayout root, List<OrderOnBean> couponList, String type) {
        // Old children are removed first, so filling the same container again replaces its items
        // instead of stacking them. A null list leaves the container empty.
        root.removeAllViews();
        if (couponList != null) {
            for (int i = 0; i < couponList.size(); i++) {
                // Inflating with a null parent drops the layout_ attributes on the child layout's
                // root, so the LinearLayout supplies its default layout params when the view is
                // added.
                View view = LayoutInflater.from(context).inflate(R.layout.item_order_child, null);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_food);
                ImageView iv_food = (ImageView) view.findViewById(R.id.iv_food);
                TextView tv_food_name = (TextView) view.findViewById(R.id.tv_food_name);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                TextView tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);

                OrderOnBean bean = couponList.get(i);
                GlideImageLoaderUtil.displayImage(bean.picUrl, iv_food);
                tv_food_name.setText(bean.itemName);
                // For example, a price of 12.5 and a num of 2 produce "￥12.5 X 2".
                tv_price.setText("￥" + bean.price+" X "+bean.num);

                // Only the "PurchaseGoods" type shows the appointment line, formatted through the
                // order_time resource from appointTime and appointMobile. appointTime must parse
                // as a long, or Long.parseLong throws.
                if("PurchaseGoods".equals(type)){
                    tv_start_time.setVisibility(View.VISIBLE);
                    tv_start_time.setText(context.getResources().getString(R.string.order_time, DateTimeUtil.getDate(Long.parseLong(bean.appointTime), "yyyy.MM.dd HH:mm:ss"),bean.appointMobile));
                }else {
                    // GONE removes the line from layout entirely, so other types leave no blank
                    // gap where the time would be.
                    tv_start_time.setVisibility(View.GONE);
                }

                // Children are added in list order, so the first OrderOnBean appears at the top.
                root.addView(view);
            }
        }
    }
}
