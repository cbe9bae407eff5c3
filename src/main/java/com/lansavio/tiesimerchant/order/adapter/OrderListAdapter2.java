/*
 * Binds PayOrderBean entries to item_order_list2 rows. The status text is shown and coloured by
 * ColorTypeUtils. Whether deliveryType is "Express" decides which of the delivery time, tracking
 * line, send button and look button appear. All three callbacks carry userPayOrderId. The list
 * passed in is held, and resetData appends to it.
 */
package com.lansavio.tiesimerchant.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.PayOrderBean;
import com.lansavio.tiesimerchant.utils.ColorTypeUtils;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：买家、状态、订单内容；待发货的订单可发货/确认送达，快递发出的订单可查看物流
 */
public class OrderListAdapter2 extends RecyclerView.Adapter<OrderListAdapter2.ViewHolder> {
    public Context context;
    public List<PayOrderBean> datas = null;
    /**
     * Read at each tap, so a null listener ignores taps and one set after binding still works.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(long id);

        /**
         * The raw deliveryType is passed on, so the caller can tell a shipment from a confirmed
         * delivery.
         */
        void onSend(long id, String deliveryType);

        void onLook(long id);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public OrderListAdapter2(Context context, List<PayOrderBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_list2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PayOrderBean bean = datas.get(position);
        // A null entry leaves the row with whatever a recycled holder last showed.
        if (bean == null) {
            return;
        }
        holder.tv_name.setText(bean.nickName);
        GlideImageLoaderUtil.displayImage(bean.avatarUrl, holder.iv_head, R.mipmap.ic_launcher);
        holder.tv_status.setText(bean.status);
        ColorTypeUtils.setStatus(context, bean.status, holder.tv_status);
        holder.tv_info.setText(bean.remark);

        // An exact, case-sensitive match; any other value, null included, counts as not express.
        boolean isExpress = "Express".equals(bean.deliveryType);
        // Every optional line is set to GONE when it does not apply, so recycled rows never show
        // another order's values.
        if (!isExpress && !TextUtils.isEmpty(bean.scheduledDeliveryTime)) {
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText("送达时间：" + bean.scheduledDeliveryTime);
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
        // Example: expressNum "A1" with an empty expressStatus shows "物流单号：A1"; a non-empty status
        // is added after two spaces.
        if (isExpress && !TextUtils.isEmpty(bean.expressNum)) {
            holder.tv_express.setVisibility(View.VISIBLE);
            String express = "物流单号：" + bean.expressNum;
            if (!TextUtils.isEmpty(bean.expressStatus)) {
                express = express + "  " + bean.expressStatus;
            }
            holder.tv_express.setText(express);
        } else {
            holder.tv_express.setVisibility(View.GONE);
        }

        // The one button shows "发货" or "确认送达" depending on the delivery type, and both go to
        // onSend.
        if ("待发货".equals(bean.status)) {
            holder.btn_send.setVisibility(View.VISIBLE);
            holder.btn_send.setText(isExpress ? "发货" : "确认送达");
        } else {
            holder.btn_send.setVisibility(View.GONE);
        }
        // The look button appears only for express orders that are shipped or completed.
        if (isExpress && ("已发货".equals(bean.status) || "已完成".equals(bean.status))) {
            holder.btn_look.setVisibility(View.VISIBLE);
        } else {
            holder.btn_look.setVisibility(View.GONE);
        }

        // The listeners are set again on every bind, each capturing the bean bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(bean.userPayOrderId);
                }
            }
        });
        holder.btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onSend(bean.userPayOrderId, bean.deliveryType);
                }
            }
        });
        holder.btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onLook(bean.userPayOrderId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 追加到当前列表后面，不清空；刷新时由调用方先清空
     */
    public void resetData(List<PayOrderBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_status, tv_info, tv_time, tv_express;
        public Button btn_send, btn_look;

        /**
         * The views are looked up once per holder, then reused on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_express = (TextView) view.findViewById(R.id.tv_express);
            btn_send = (Button) view.findViewById(R.id.btn_send);
            btn_look = (Button) view.findViewById(R.id.btn_look);
        }
    }
}
