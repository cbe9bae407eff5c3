/*
 * Binds the views of a GoodsGroomActivity to its fields and sends their clicks to the activity.
 * bind looks up each id in source and casts the view into the matching target field. The back,
 * save, add and sort views also get a listener that forwards to target.onClick, which tells them
 * apart by view id. unbind clears the same eight fields, so the activity keeps no views once it is
 * unbound.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class GoodsGroomActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.GoodsGroomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and uses this description in its
    // error, so a layout without iv_back breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The ButterKnife debouncing listener drops rapid repeat clicks before calling doClick, so a
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    // The save button is bound even though it is hidden in the normal list mode; the activity
    // toggles its visibility when it switches modes.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the tip are bound as fields only, with no listener, because the activity does
    // not handle clicks on them.
    view = finder.findRequiredView(source, R.id.lv_on_goods, "field 'lv_on_goods'");
    target.lv_on_goods = finder.castView(view, R.id.lv_on_goods, "field 'lv_on_goods'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
    target.ll_bottom_bar = finder.castView(view, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
    view = finder.findRequiredView(source, R.id.tv_add_goods, "field 'tv_add_goods' and method 'onClick'");
    target.tv_add_goods = finder.castView(view, R.id.tv_add_goods, "field 'tv_add_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_goods, "field 'tv_order_goods' and method 'onClick'");
    target.tv_order_goods = finder.castView(view, R.id.tv_order_goods, "field 'tv_order_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields must mirror the bind list: a field left out here would keep holding
    // its view after unbind.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.btn_save = null;
    target.lv_on_goods = null;
    target.tv_tip = null;
    target.ll_bottom_bar = null;
    target.tv_add_goods = null;
    target.tv_order_goods = null;
  }
}
