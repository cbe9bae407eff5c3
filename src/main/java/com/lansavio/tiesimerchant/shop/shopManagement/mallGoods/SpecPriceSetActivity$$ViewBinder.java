/*
 * Connects nine views of SpecPriceSetActivity's layout to its fields. Clicks on the back icon,
 * tv_other and tv_all all go to the one onClick, which tells them apart by view id. Every lookup
 * is required, so bind must run against a source that already has the layout. unbind nulls the
 * same nine fields so the activity releases its views.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.mallGoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class SpecPriceSetActivity$$ViewBinder<T extends SpecPriceSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method bound to it, and is used in the error
    // raised when the view is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so one fast
    // double tap triggers a single save or toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get fields only; iv_edit, et_price, the two labels and the list take
    // no click listener.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.lv_spec, "field 'lv_spec'");
    target.lv_spec = finder.castView(view, R.id.lv_spec, "field 'lv_spec'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.tv_all = null;
    target.iv_edit = null;
    target.et_price = null;
    target.tv_price = null;
    target.tv_num = null;
    target.lv_spec = null;
  }
}
