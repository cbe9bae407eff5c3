/*
 * Connects the fragment's lv_coupon field to the R.id.lv_coupon view: bind requires that view to
 * exist and casts it to XRecyclerView, and unbind clears the field again.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollageFailureFragment$$ViewBinder<T extends CollageFailureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
        target.lv_coupon = (XRecyclerView) finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
    }

    @Override
    public void unbind(T target) {
        target.lv_coupon = null;
    }
}
