/*
 * Connects each view field of QualificationSubmissionFragment to its layout view by resource id,
 * and sends clicks on the image slots, the next button, the picker options and view_empty to the
 * fragment's one onClick. bind finds each view in source, casts it to the field's type and stores
 * it on target. unbind clears the same fields. The two methods have to stay matched, because a
 * field set in bind but not cleared in unbind keeps a view reachable after the layout is gone.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type parameter lets the binder serve the fragment or any subclass, since target is only
 * reached through its package-visible fields and its onClick method.
 */
public class QualificationSubmissionFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.my.QualificationSubmissionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the description string when the id is
    // missing from source, so a layout without one of these ids fails at bind time rather than
    // leaving a null field; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // The description names both the field and onClick because this view is a click source as well
    // as a field; only the field part is passed to castView for its error message.
    view = finder.findRequiredView(source, R.id.iv_positive, "field 'iv_positive' and method 'onClick'");
    target.iv_positive = finder.castView(view, R.id.iv_positive, "field 'iv_positive'");
    // DebouncingOnClickListener drops a repeat click that arrives before its reset has run on the
    // main thread, so a fast double tap reaches onClick once. Every listener in this method
    // forwards to the same onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reverse, "field 'iv_reverse' and method 'onClick'");
    target.iv_reverse = finder.castView(view, R.id.iv_reverse, "field 'iv_reverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_business_name, "field 'et_business_name'");
    target.et_business_name = finder.castView(view, R.id.et_business_name, "field 'et_business_name'");
    view = finder.findRequiredView(source, R.id.et_register_num, "field 'et_register_num'");
    target.et_register_num = finder.castView(view, R.id.et_register_num, "field 'et_register_num'");
    view = finder.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = finder.castView(view, R.id.iv_license, "field 'iv_license'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_permit_tip, "field 'tv_permit_tip'");
    target.tv_permit_tip = finder.castView(view, R.id.tv_permit_tip, "field 'tv_permit_tip'");
    view = finder.findRequiredView(source, R.id.iv_permit, "field 'iv_permit' and method 'onClick'");
    target.iv_permit = finder.castView(view, R.id.iv_permit, "field 'iv_permit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reverse, "field 'tv_reverse'");
    target.tv_reverse = finder.castView(view, R.id.tv_reverse, "field 'tv_reverse'");
    view = finder.findRequiredView(source, R.id.tv_positive, "field 'tv_positive'");
    target.tv_positive = finder.castView(view, R.id.tv_positive, "field 'tv_positive'");
    view = finder.findRequiredView(source, R.id.tv_license, "field 'tv_license'");
    target.tv_license = finder.castView(view, R.id.tv_license, "field 'tv_license'");
    view = finder.findRequiredView(source, R.id.tv_permit, "field 'tv_permit'");
    target.tv_permit = finder.castView(view, R.id.tv_permit, "field 'tv_permit'");
    view = finder.findRequiredView(source, R.id.ll_permit, "field 'll_permit'");
    target.ll_permit = finder.castView(view, R.id.ll_permit, "field 'll_permit'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // btn_next is bound and listened to even when the fragment hides it; a click on it starts the
    // submission in onClick.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
    target.ll_dialog = finder.castView(view, R.id.ll_dialog, "field 'll_dialog'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_empty is kept as a plain View, so no cast is needed; a tap on it hides ll_dialog
    // through onClick.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    target.view_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 21 fields that bind set, in the same order, so the fragment holds no view references
   * once unbound; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.et_num = null;
    target.et_name = null;
    target.iv_positive = null;
    target.iv_reverse = null;
    target.et_business_name = null;
    target.et_register_num = null;
    target.iv_license = null;
    target.tv_permit_tip = null;
    target.iv_permit = null;
    target.tv_reverse = null;
    target.tv_positive = null;
    target.tv_license = null;
    target.tv_permit = null;
    target.ll_permit = null;
    target.btn_back = null;
    target.btn_next = null;
    target.ll_dialog = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_cancel = null;
    target.view_empty = null;
  }
}
