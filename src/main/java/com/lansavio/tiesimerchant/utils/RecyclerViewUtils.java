/*
 * Gives a list a vertical, non-reversed LinearLayoutManager. Two overloads, one for XRecyclerView
 * and one for a plain RecyclerView, also add a RecycleViewDivider. The divider's thickness is
 * given in dp and converted by DensityUtil.dip2px, and its colour comes from a colour resource id.
 * The remaining overload sets only the layout manager.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lansavio.tiesimerchant.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RecyclerViewUtils {

    public static void setManager(Context context, XRecyclerView rv, int height, int colorId){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // addItemDecoration adds to any decorations already present, so calling this twice on the
        // same view adds a second divider.
        rv.addItemDecoration(new RecycleViewDivider(context,GridLayoutManager.HORIZONTAL ,
                DensityUtil.dip2px(height) ,context.getResources().getColor(colorId)));
        rv.setLayoutManager(linearLayoutManager);
    }

    /**
     * No divider is added here; callers that want one use an overload that takes a height and a
     * colour.
     */
    public static void setManager(Context context, XRecyclerView rv){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
    }

    public static void setManager(Context context, RecyclerView rv, int height, int colorId){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Same steps as the XRecyclerView overload, for a plain RecyclerView.
        rv.addItemDecoration(new RecycleViewDivider(context,GridLayoutManager.HORIZONTAL ,
                DensityUtil.dip2px(height) ,context.getResources().getColor(colorId)));
        rv.setLayoutManager(linearLayoutManager);
    }
}
