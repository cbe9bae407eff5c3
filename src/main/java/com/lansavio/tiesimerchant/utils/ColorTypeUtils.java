/*
 * Colors an order-status label by matching its exact text against fixed status strings, with a
 * default color for anything else.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;

/**
 * 订单状态文字颜色：待处理的状态标红，已取消置灰，其余为正文色
 */
public class ColorTypeUtils {

    public static void setStatus(Context context, String status, TextView textView) {
        int color;
        // equals is called on the constants, so a null status falls through to the default color.
        if ("进行中".equals(status) || "待发货".equals(status) || "待付款".equals(status) || "待使用".equals(status)) {
            color = R.color.color_FC2A1C;
        } else if ("已取消".equals(status) || "已退款".equals(status)) {
            color = R.color.color_999;
        } else {
            color = R.color.color_333;
        }
        textView.setTextColor(context.getResources().getColor(color));
    }
}
