/*
 * Connects the activity's fields to the views in its layout and routes taps to its single click
 * handler. bind is given a finder and a source, looks up each id as a required view, casts it to
 * the field's type and stores it on the target. For every tappable view it also installs a
 * debouncing listener that forwards the tapped view to target.onClick, which then switches on the
 * view id. unbind clears the same fields, so bind must run before any code reads them and unbind
 * only after the last such read.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type bound T lets the binder write the activity's package-private fields directly, which
 * only works because it sits in the same package as the activity.
 */
public class QualificationSubmissionActivity$$ViewBinder<T extends QualificationSubmissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each lookup, cast and listener group must stay
    // together; the listener always attaches to the view found just above it.
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the source,
    // so a layout lacking any of these ids stops binding at that point instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView casts the found view to the declared field type and reports the same description if
    // the types do not match.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // ButterKnife's debouncing listener ignores further taps until it re-enables itself on a later
    // pass of the main thread's queue, so a fast double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the tapped view itself, so onClick tells the sources apart
        // only by getId.
        target.onClick(p0);
      }
    });
    // Views with no click binding, such as this title and the text fields, are only looked up and
    // stored.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.iv_positive, "field 'iv_positive' and method 'onClick'");
    target.iv_positive = finder.castView(view, R.id.iv_positive, "field 'iv_positive'");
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
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // tv_one and tv_two are the rows of the ll_dialog panel; onClick maps tv_one to the camera
    // request and tv_two to the gallery request.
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
    // view_empty needs no cast because its field is a plain View; its tap hides the picker panel,
    // the same as tv_cancel.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    target.view_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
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
