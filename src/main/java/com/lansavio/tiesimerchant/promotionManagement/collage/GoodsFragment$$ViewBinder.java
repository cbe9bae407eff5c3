/*
 * Looks up the two RecyclerViews of a GoodsFragment's layout by id in the given source and casts
 * them into the fragment's fields; unbind clears both references so the fragment no longer holds
 * the views.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;

public class GoodsFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.collage.GoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    // The field ll_goods is filled from the view whose id is lv_goods.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.lv_goods, "field 'll_goods'");
  }

  @Override
  public void unbind(T target) {
    target.ll_type = null;
    target.ll_goods = null;
  }
}
