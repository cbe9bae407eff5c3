/*
 * Binds the views of a GoodsOrderActivity to its fields and sends clicks on back and tv_other to
 * its onClick. bind looks up each id in source and casts the view into the field. unbind clears
 * all five fields again.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class GoodsOrderActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.GoodsOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    // tv_other gets a click listener because the activity uses it as the save action.
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two RecyclerViews are bound without listeners, because their adapters report their own
    // item events.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    // The layout id lv_goods fills the field named ll_goods, and the error description names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.lv_goods, "field 'll_goods'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.ll_type = null;
    target.ll_goods = null;
  }
}
