/*
 * Binds AttributeManageActivity's four view fields to views in the source and sends clicks on
 * iv_back and tv_other to the activity's onClick. bind must run before the activity reads any of
 * these fields, and unbind clears them again.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class AttributeManageActivity$$ViewBinder<T extends AttributeManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field and method in the description
    // string when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its next posted task, so a fast double tap reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lv_classify'");
    target.lv_classify = finder.castView(view, R.id.lv_classify, "field 'lv_classify'");
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.lv_classify = null;
  }
}
