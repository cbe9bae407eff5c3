/*
 * Adapts a list of PayOrderBalanceBean records to a RecyclerView, inflating item_balance_list for
 * each row and filling in a serial number, a formatted finish time, a type label and a
 * "￥"-prefixed amount. The direction string comes from the constructor or from setDirection, and
 * onBindViewHolder reads it to choose one type label for every row. balanceList is shared state:
 * resetBalanceData appends to it, and getItemCount and onBindViewHolder read it. A click listener
 * registered through setOnItemClickLitener is attached to each row as it is bound and reports the
 * row's current layout position.
 */
package com.lansavio.tiesimerchant.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.PayOrderBalanceBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceListAdapter extends RecyclerView.Adapter<BalanceListAdapter.ViewHolder> {

    private Context context;
    /**
     * Matched against "In" and "Out" in onBindViewHolder; any other value, including null, binds
     * the amount but never sets tv_type.
     */
    private String direction;
    private List<PayOrderBalanceBean> balanceList;

    /**
     * The listener is attached inside onBindViewHolder, so only rows bound after this call pick it
     * up; rows already on screen change only when they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public BalanceListAdapter(Context context, String direction, List<PayOrderBalanceBean> balanceList) {
        this.context = context;
        this.balanceList = balanceList;
        this.direction = direction;
    }

    @Override
    public BalanceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_balance_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // With no listener set, rows get no click handler at all.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the reported index matches where the row sits at that moment even after
                    // items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // A null entry skips every setText call for that row.
        PayOrderBalanceBean bean = balanceList.get(position);
        if (bean != null) {
            // The serial_no string resource formats the bean's outTradeNo into the label.
            holder.tv_order_no.setText(context.getResources().getString(R.string.serial_no, bean.outTradeNo));
            // finishAt is a string parsed with Long.parseLong, so a null or non-numeric value
            // throws NumberFormatException; the parsed number is formatted with "yy-MM-dd HH:mm",
            // which uses a two-digit year.
            holder.tv_time.setText(DateTimeUtil.getDate(Long.parseLong(bean.finishAt), "yy-MM-dd HH:mm"));
            // The "In" label reads "online recharge" and the "Out" label reads "online
            // consumption"; all three branches format the amount the same way, so only the label
            // differs.
            if ("In".equals(direction)) {
                holder.tv_type.setText("线上充值");
                holder.tv_price.setText(StringUtil.setPrice2("￥" + bean.amount, 0, 1));
            } else if ("Out".equals(direction)) {
                holder.tv_type.setText("线上消费");
                holder.tv_price.setText(StringUtil.setPrice2("￥" + bean.amount, 0, 1));
            } else {
                holder.tv_price.setText(StringUtil.setPrice2("￥" + bean.amount, 0, 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never calls onBindViewHolder on it.
        return balanceList == null ? 0 : balanceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_type, tv_time, tv_order_no, tv_price;

        public ViewHolder(View view) {
            super(view);
            tv_type = view.findViewById(R.id.tv_type);
            tv_time = view.findViewById(R.id.tv_time);
            tv_order_no = view.findViewById(R.id.tv_order_no);
            tv_price = view.findViewById(R.id.tv_price);
        }
    }

    /**
     * Appends to the existing rows rather than replacing them, creating the backing list first if
     * it is null; when a list came in through the constructor, that same object grows. A null
     * argument makes addAll throw NullPointerException. notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void resetBalanceData(List<PayOrderBalanceBean> list) {
        if (balanceList == null) balanceList = new ArrayList<>();
        balanceList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new label shows only as rows are next bound.
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }
}
