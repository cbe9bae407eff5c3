/*
 * Binds DiscountCouponDean records to coupon cards showing a price-tier background, the price,
 * name, use limit and getLimitNum text, plus up to two buttons. The type fixed at construction
 * decides the buttons. Type 1 shows a details button (onItemClick) and a stop button (onStop),
 * type 2 a single button that stops, type 3 a single details button, and any other value hides
 * both. Listeners are attached on every bind and check the callback only when clicked. resetData
 * appends records.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.DiscountCouponDean;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {
    /**
     * The mode read in onBindViewHolder to choose button visibility, labels and callbacks.
     */
    private int type;
    public Context context;
    public List<DiscountCouponDean> datas = null;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onStop(long id);
    }

    public CouponListAdapter(Context context, int type, List<DiscountCouponDean> datas) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    @Override
    public CouponListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        DiscountCouponDean bean = datas.get(position);

        if (null != bean) {

            // background by price tier: 50 and up, 20 and up, otherwise the 10 one
            float price = bean.getPrice().floatValue();
            // The thresholds are inclusive. For example, 50 picks bg_50; 49.9 and 20 pick bg_20;
            // 19.99 and anything lower, including zero or negatives, pick bg_10.
            if (price >= 50) {
                holder.ll_price.setBackgroundResource(R.mipmap.bg_50);
            } else if (price >= 20) {
                holder.ll_price.setBackgroundResource(R.mipmap.bg_20);
            } else {
                holder.ll_price.setBackgroundResource(R.mipmap.bg_10);
            }
            // String.valueOf on a float always includes a decimal part, so a price of 20 displays
            // as 20.0.
            holder.tv_coupon_price.setText(String.valueOf(price));

            holder.tv_type.setText(bean.getDiscountCouponName());

            // An empty use limit clears tv_term.
            if (!TextUtils.isEmpty(bean.getUseLimit())) {
                holder.tv_term.setText(bean.getUseLimit());
            } else {
                holder.tv_term.setText("");
            }

            holder.tv_date.setText(bean.getLimitNum());

            // Type 1 shows both buttons. btn_stop sends the coupon id to onStop, and btn_details
            // sends the clicked view and position to onItemClick.
            if (1 == type) {
                holder.btn_stop.setVisibility(View.VISIBLE);
                holder.btn_details.setVisibility(View.VISIBLE);
                holder.btn_details.setText("活动效果");
                holder.btn_stop.setText("停止");
                holder.btn_stop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            // The id is looked up in datas again at click time, using the position
                            // captured when the row was bound.
                            mOnItemClickLitener.onStop(datas.get(position).getDiscountCouponId());
                        }
                    }
                });
                holder.btn_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(v, position);
                        }
                    }
                });
            } else if (2 == type) {
                // Type 2 removes btn_stop with GONE and relabels btn_details, so that single
                // button stops the coupon through onStop.
                holder.btn_stop.setVisibility(View.GONE);
                holder.btn_details.setVisibility(View.VISIBLE);
                holder.btn_details.setText("停止");
                holder.btn_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onStop(datas.get(position).getDiscountCouponId());
                        }
                    }
                });
            } else if (3 == type) {
                // Type 3 removes btn_stop and keeps btn_details, which opens details through
                // onItemClick.
                holder.btn_stop.setVisibility(View.GONE);
                holder.btn_details.setVisibility(View.VISIBLE);
                holder.btn_details.setText("活动效果");
                holder.btn_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(v, position);
                        }
                    }
                });
            } else {
                // Any other type hides both buttons so that a recycled row shows none.
                holder.btn_stop.setVisibility(View.GONE);
                holder.btn_details.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_coupon_price;
        public TextView tv_date;
        public TextView tv_term;
        public TextView tv_type;
        public LinearLayout ll_price;
        public Button btn_stop;
        public Button btn_details;

        public ViewHolder(View view) {
            super(view);
            this.tv_coupon_price = (TextView) view.findViewById(R.id.tv_coupon_price);
            this.tv_type = (TextView) view.findViewById(R.id.tv_type);
            this.tv_date = (TextView) view.findViewById(R.id.tv_date);
            this.tv_term = (TextView) view.findViewById(R.id.tv_term);
            this.btn_stop = (Button) view.findViewById(R.id.btn_stop);
            this.btn_details = (Button) view.findViewById(R.id.btn_details);
            this.ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
        }
    }

    /**
     * Appends to the current rows rather than replacing them, creating the list if it is null,
     * then redraws every row. A null argument makes addAll throw.
     */
    public void resetData(List<DiscountCouponDean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }

        datas.addAll(list);
        notifyDataSetChanged();
    }
}
