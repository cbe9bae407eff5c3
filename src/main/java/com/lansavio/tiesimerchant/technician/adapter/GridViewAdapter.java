/*
 * Reuses the promotion-management grid adapter as is; the constructor only forwards the list and
 * context.
 */
package com.lansavio.tiesimerchant.technician.adapter;

import android.content.Context;

import java.util.List;

/**
 * 技师作品图片网格：每张图片带删除，最后一格是添加
 */
public class GridViewAdapter extends com.lansavio.tiesimerchant.promotionManagement.adapter.GridViewAdapter {

    public GridViewAdapter(List<String> datas, Context context) {
        super(datas, context);
    }
}
