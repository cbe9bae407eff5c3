/*
 * Connects the fragment's lv_coupon field to the list view with that id in the inflated layout
 * when bind runs, and sets it back to null in unbind so the fragment stops holding that view.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;

public class BargainInitFragment$$ViewBinder<T extends BargainInitFragment> implements ButterKnife.ViewBinder<T> {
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
