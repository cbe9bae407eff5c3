/*
 * Binds red-packet beans to the coupon row layout and wires two callbacks: tapping the row or an
 * effect button reports onItemClick with the position, and a stop button reports onStop with that
 * row's red-packet id. The type given at construction picks which buttons show and what each does,
 * the same for every row. datas is the caller's list until resetData appends to it and refreshes.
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
import com.lansavio.tiesimerchant.module.RedPacketListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Red-packet list, on the coupon row layout. Type 1 shows stop and effect buttons, type 2 a single
 * stop button, type 3 a single effect button.
 */
public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.ViewHolder> {
    /**
     * Read on every bind; any value other than 1, 2 or 3 hides both buttons.
     */
    private int type;
    public Context context;
    public List<RedPacketListBean> datas = null;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onStop(long id);
    }

    public ShareListAdapter(Context context, int type, List<RedPacketListBean> datas) {
        this.context = context;
        this.type = type;
        this.datas = datas;
    }

    @Override
    public ShareListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RedPacketListBean bean = datas.get(position);
        if (null == bean) {
            return;
        }
        // A null price counts as 0, which selects the smallest background and shows 0.0.
        float price = bean.getPrice() == null ? 0 : bean.getPrice().floatValue();
        // The thresholds pick the price background: 50 or more uses bg_50, 30 uses bg_20, and 12.5
        // uses bg_10.
        if (price >= 50) {
            holder.ll_price.setBackgroundResource(R.mipmap.bg_50);
        } else if (price >= 20) {
            holder.ll_price.setBackgroundResource(R.mipmap.bg_20);
        } else {
            holder.ll_price.setBackgroundResource(R.mipmap.bg_10);
        }
        // String.valueOf of a float always shows a decimal part, e.g. 20 becomes 20.0.
        holder.tv_coupon_price.setText(String.valueOf(price));
        // The name is followed by the coupon count in full-width brackets, e.g. a count of 5 adds
        // （5人红包）.
        holder.tv_type.setText(bean.getRedPacketName() + "（" + bean.getCouponNum() + "人红包）");
        // TextUtils.isEmpty covers both null and empty, so either shows an empty text.
        holder.tv_term.setText(TextUtils.isEmpty(bean.getUseLimit()) ? "" : bean.getUseLimit());
        holder.tv_date.setText(bean.getLimitNum());

        View.OnClickListener stop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Looks up the bean again at click time through the bound position instead of
                    // using the bean read during bind.
                    mOnItemClickLitener.onStop(datas.get(position).getRedPacketId());
                }
            }
        };
        View.OnClickListener look = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        };
        // The whole row triggers the same look callback as the effect button, whatever the type.
        holder.itemView.setOnClickListener(look);
        // type is fixed per adapter, so every row gets the same buttons; each branch still sets
        // the visibility of both buttons, so no row relies on the layout's defaults.
        if (1 == type) {
            holder.btn_stop.setVisibility(View.VISIBLE);
            holder.btn_details.setVisibility(View.VISIBLE);
            holder.btn_stop.setText("停止");
            holder.btn_details.setText("活动效果");
            holder.btn_stop.setOnClickListener(stop);
            holder.btn_details.setOnClickListener(look);
        } else if (2 == type) {
            holder.btn_stop.setVisibility(View.GONE);
            holder.btn_details.setVisibility(View.VISIBLE);
            // In type 2 the details button takes the stop label and listener, so the one visible
            // button stops the red packet.
            holder.btn_details.setText("停止");
            holder.btn_details.setOnClickListener(stop);
        } else if (3 == type) {
            holder.btn_stop.setVisibility(View.GONE);
            holder.btn_details.setVisibility(View.VISIBLE);
            holder.btn_details.setText("活动效果");
            holder.btn_details.setOnClickListener(look);
        } else {
            holder.btn_stop.setVisibility(View.GONE);
            holder.btn_details.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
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
     * Appends to the current rows, like the other list adapters here.
     */
    public void resetData(List<RedPacketListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // list must be non-null; the new rows follow the existing ones.
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
