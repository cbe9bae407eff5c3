/*
 * Binds the rule editor's views to the activity fields by resource id and sends taps to the
 * activity's onClick. The back icon, the three count options and the save button get click
 * listeners. The title and the row container are bound as fields only. unbind clears every field
 * it set, so the activity keeps no view references after unbinding.
 */
package com.lansavio.tiesimerchant.shop.storageValue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class EditStorageValueActivity$$ViewBinder<T extends EditStorageValueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when source has no view with this id,
    // so a layout without the view fails at bind time and not on first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title gets no listener because onClick does not list it; initView sets its text.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'onClick'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4' and method 'onClick'");
    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_6, "field 'tv_6' and method 'onClick'");
    target.tv_6 = finder.castView(view, R.id.tv_6, "field 'tv_6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_list is the container that both addView overloads clear and refill with one editable row
    // per rule.
    view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
    target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
  }

  /**
   * Clears the same seven fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_2 = null;
    target.tv_4 = null;
    target.tv_6 = null;
    target.btn_save = null;
    target.ll_list = null;
  }
}
