/*
 * Connects the fragment's lv_coupon field to the view with id lv_coupon inside the given source,
 * failing with the field description if that view is absent, and sets the field back to null on
 * unbind.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BargainOnSaleFragment$$ViewBinder<T extends BargainOnSaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
    target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
  }

  @Override public void unbind(T target) {
    target.lv_coupon = null;
  }
}
