/*
 * Binds the single XRecyclerView with id lv_goods into TuanGouFragment's lv_goods field, failing
 * with the description text if the layout lacks it; unbind sets the field back to null.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;

public class TuanGouFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.collage.TuanGouFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
  }

  @Override
  public void unbind(T target) {
    target.lv_goods = null;
  }
}
