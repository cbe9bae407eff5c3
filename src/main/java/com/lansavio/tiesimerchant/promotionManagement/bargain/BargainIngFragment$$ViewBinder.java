/*
 * Connects BargainIngFragment's lv_coupon field to the view with id lv_coupon in the source on
 * bind, and clears the field on unbind so the fragment releases that view.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BargainIngFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.bargain.BargainIngFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout lacking lv_coupon fails during
    // bind.
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
    target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
  }

  @Override
  public void unbind(T target) {
    target.lv_coupon = null;
  }
}
