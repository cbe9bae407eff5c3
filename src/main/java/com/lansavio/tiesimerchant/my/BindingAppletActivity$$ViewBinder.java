/*
 * Binds the mini program binding screen's eleven views to the matching fields of
 * BindingAppletActivity and routes clicks on four of them (iv_back, ll_pay_type, btn_save,
 * btn_bangding) to its onClick. unbind clears the same eleven fields.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * T may be BindingAppletActivity or a subclass, so the binder writes straight into that class's
 * package-visible fields.
 */
public class BindingAppletActivity$$ViewBinder<T extends BindingAppletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in that error; castView checks the view's type against the field in the
    // same way.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the pending
    // one has been handled. All four clickable views end in the same target.onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler only get looked up, cast and stored.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
    target.et_id = finder.castView(view, R.id.et_id, "field 'et_id'");
    view = finder.findRequiredView(source, R.id.et_appid, "field 'et_appid'");
    target.et_appid = finder.castView(view, R.id.et_appid, "field 'et_appid'");
    view = finder.findRequiredView(source, R.id.et_secret, "field 'et_secret'");
    target.et_secret = finder.castView(view, R.id.et_secret, "field 'et_secret'");
    view = finder.findRequiredView(source, R.id.et_pay_id, "field 'et_pay_id'");
    target.et_pay_id = finder.castView(view, R.id.et_pay_id, "field 'et_pay_id'");
    view = finder.findRequiredView(source, R.id.et_pay_secret, "field 'et_pay_secret'");
    target.et_pay_secret = finder.castView(view, R.id.et_pay_secret, "field 'et_pay_secret'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view = finder.findRequiredView(source, R.id.ll_pay_type, "field 'll_pay_type' and method 'onClick'");
    target.ll_pay_type = finder.castView(view, R.id.ll_pay_type, "field 'll_pay_type'");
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
    view = finder.findRequiredView(source, R.id.btn_bangding, "field 'btn_bangding' and method 'onClick'");
    target.btn_bangding = finder.castView(view, R.id.btn_bangding, "field 'btn_bangding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the activity holding these views after unbinding. The click listeners
   * set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.et_id = null;
    target.et_appid = null;
    target.et_secret = null;
    target.et_pay_id = null;
    target.et_pay_secret = null;
    target.tv_pay_type = null;
    target.ll_pay_type = null;
    target.btn_save = null;
    target.btn_bangding = null;
  }
}
