/*
 * Binds the fragment's list: bind looks up lv_coupon by id in the source and stores it in the
 * target, raising an error that names the field if it is missing, and unbind sets it back to null.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;

public class CollagingFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.collage.CollagingFragment> implements ButterKnife.ViewBinder<T> {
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
