/*
 * Connects BargainFinishFragment's lv_coupon field to the view with id lv_coupon in the source on
 * bind, and sets the field back to null on unbind so the view is no longer held.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BargainFinishFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.bargain.BargainFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so a wrong layout fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
    target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
  }

  @Override
  public void unbind(T target) {
    target.lv_coupon = null;
  }
}
