/*
 * Looks up the required view R.id.lv_coupon in source and stores it in the fragment's lv_coupon
 * field on bind. On unbind it sets that field to null, so the fragment drops its reference to the
 * view.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollageInitFragment$$ViewBinder<T extends CollageInitFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
        target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
    }

    @Override
    public void unbind(T target) {
        target.lv_coupon = null;
    }
}
