/*
 * Renders a merchant's money transaction rows in one of two modes fixed by loadType. With loadType
 * 1 it shows PayOrderFundBean entries from datas, with 2 it shows PayOrderBalanceBean entries from
 * balanceList, and with any other value it shows nothing. getItemCount and onBindViewHolder both
 * branch on loadType, so the row count always comes from the same list that binding reads. Each
 * row gets an order or serial number, a balance figure, a finish time and a price. direction
 * changes only the sign prefix, and only in balance mode. resetData and resetBalanceData each
 * append to their own list.
 */
package com.lansavio.tiesimerchant.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.PayOrderBalanceBean;
import com.lansavio.tiesimerchant.module.PayOrderFundBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家交易流水列表适配器
 */

public class MoneyDetailsListAdapter extends RecyclerView.Adapter<MoneyDetailsListAdapter.ViewHolder> {
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Fund rows, drawn only when loadType is 1.
     */
    private List<PayOrderFundBean> datas;
    /**
     * Balance rows, drawn only when loadType is 2.
     */
    private List<PayOrderBalanceBean> balanceList;

    private Context context;
    /**
     * Has no setter, so it stays as given in the constructor and a different mode needs a new
     * adapter.
     */
    private int loadType;
    /**
     * Compared case-sensitively against "In" and "Out". Any other value, including null, falls
     * into the unsigned branch.
     */
    private String direction;

    public MoneyDetailsListAdapter(Context context,int loadType, String direction, List<PayOrderFundBean> datas,  List<PayOrderBalanceBean> balanceList) {
        this.context = context;
        this.datas = datas;
        this.balanceList = balanceList;
        this.loadType = loadType;
        this.direction = direction;
    }

    @Override
    public MoneyDetailsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_detials, parent, false);
        return new MoneyDetailsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener is attached only if one is registered at bind time. The reported position
        // is read when the click happens.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

        if(1 == loadType) {
            // A missing list or a null bean returns early, which leaves a recycled row showing its
            // previous text.
            if (datas == null)
                return;
            PayOrderFundBean bean = datas.get(position);
            if (bean == null)
                return;

            // The order_no string resource is formatted with outTradeNo as its argument.
            holder.tv_order_no.setText(context.getResources().getString(R.string.order_no, bean.outTradeNo));
            holder.tv_balance_price.setText(String.valueOf(bean.balanceAmount));
            // finishAt must parse as a long. A null or non-numeric value makes Long.parseLong
            // throw NumberFormatException during binding. The pattern prints a two-digit year.
            holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(bean.finishAt), "yy-MM-dd HH:mm"));

            holder.tv_tip.setText("使用余额支付");

            // In fund mode the price text does not depend on direction: each branch passes "￥"
            // plus totalAmount to StringUtil.setPrice2 with arguments 0 and 1.
            if ("In".equals(direction)) {
                holder.tv_price.setText(StringUtil.setPrice2("￥" + bean.totalAmount, 0, 1));
            } else if ("Out".equals(direction)) {
                holder.tv_price.setText(StringUtil.setPrice2("￥" + bean.totalAmount, 0, 1));
            } else {
                holder.tv_price.setText(StringUtil.setPrice2("￥" + bean.totalAmount, 0, 1));
            }

        }else if(2 == loadType) {
            if (balanceList == null)
                return;
            PayOrderBalanceBean bean = balanceList.get(position);
            if (bean == null)
                return;

            // Balance rows use the serial_no resource instead of order_no and show presentAmount
            // as the balance figure.
            holder.tv_order_no.setText(context.getResources().getString(R.string.serial_no, bean.outTradeNo));
            holder.tv_balance_price.setText(String.valueOf(bean.presentAmount));
            holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(bean.finishAt), "yy-MM-dd HH:mm"));

            holder.tv_tip.setText("活动赠送");

            // An amount whose string form is 20 shows "+20" for "In", "-20" for "Out" and "20"
            // otherwise.
            if ("In".equals(direction)) {
                holder.tv_price.setText("+" + String.valueOf(bean.amount));
            } else if ("Out".equals(direction)) {
                holder.tv_price.setText("-" + String.valueOf(bean.amount));
            } else {
                holder.tv_price.setText(String.valueOf(bean.amount));
            }

        }

    }

    @Override
    public int getItemCount() {
        if(1 == loadType) {
            return (datas == null) ? 0 : datas.size();
        }else if(2 == loadType) {
            return (balanceList == null) ? 0 : balanceList.size();
        }
        // Any loadType other than 1 or 2 gives an empty list.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_order_no;
        public TextView tv_time;
        public TextView tv_balance_price;
        public TextView tv_price;
        public TextView tv_tip;

        public ViewHolder(View view) {
            super(view);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_balance_price = (TextView) view.findViewById(R.id.tv_balance_price);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        }
    }

    /**
     * Appends fund rows, creating the list if it was null. They appear only when loadType is 1,
     * although the redraw happens either way.
     */
    public void resetData(List<PayOrderFundBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends balance rows in the same way. They are drawn only when loadType is 2.
     */
    public void resetBalanceData(List<PayOrderBalanceBean> list) {
        if (balanceList == null) {
            balanceList = new ArrayList<>();
        }
        balanceList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The new direction takes effect only on rows bound afterwards, because no redraw is triggered
     * here.
     */
    public void setDirection(String direction){
        this.direction = direction;
    }
}
