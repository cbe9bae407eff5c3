/*
 * Binds the recharge-settings screen's views to the activity fields by resource id and sends taps
 * to its onClick. The back icon, the on/off toggle, the open button and the change link get click
 * listeners. The two state panels and the rule list container are bound as fields only. unbind
 * clears every field that bind set.
 */
package com.lansavio.tiesimerchant.shop.storageValue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class StorageValueSetActivity$$ViewBinder<T extends StorageValueSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the description, when the view is absent, so a mismatched
    // layout fails while binding.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // is_open is the on/off toggle, and its selected state is what onClick reads to choose between
    // turning off and turning on.
    view = finder.findRequiredView(source, R.id.is_open, "field 'is_open' and method 'onClick'");
    target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two state panels get no listeners, and the activity only switches their visibility.
    view = finder.findRequiredView(source, R.id.ll_no_open, "field 'll_no_open'");
    target.ll_no_open = finder.castView(view, R.id.ll_no_open, "field 'll_no_open'");
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'onClick'");
    target.btn_open = finder.castView(view, R.id.btn_open, "field 'btn_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open, "field 'll_open'");
    target.ll_open = finder.castView(view, R.id.ll_open, "field 'll_open'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onClick'");
    target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_list receives the read-only rule rows.
    view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
    target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
  }

  /**
   * Releases the same seven view references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.is_open = null;
    target.ll_no_open = null;
    target.btn_open = null;
    target.ll_open = null;
    target.tv_change = null;
    target.ll_list = null;
  }
}
