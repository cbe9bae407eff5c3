/*
 * Binds the fragment's lv_coupon field to the view with id lv_coupon, and fails through the finder
 * if that view is missing. Unbind sets the field to null so the fragment stops holding the view.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollageOnSaleFragment$$ViewBinder<T extends CollageOnSaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
    target.lv_coupon = (XRecyclerView) finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
  }

  @Override
  public void unbind(T target) {
    target.lv_coupon = null;
  }
}
