/*
 * Binds the lv_coupon view of a CouponSendFragment by id, throwing if the view is missing, and
 * sets the field back to null on unbind.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponSendFragment$$ViewBinder<T extends CouponSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
    // castView casts the found view to the field's type, XRecyclerView.
    target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
  }

  @Override public void unbind(T target) {
    target.lv_coupon = null;
  }
}
