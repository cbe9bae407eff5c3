/*
 * Binds each view field of BasicDataFragment to a view looked up by id in its layout, and routes
 * clicks on eleven of those views to the fragment's single onClick, which branches on the clicked
 * view's id. bind fills all sixteen fields in one pass over source, and unbind sets the same
 * sixteen fields back to null. The fragment's code reads these fields, so bind has to have run
 * before that code touches them.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class BasicDataFragment$$ViewBinder<T extends BasicDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is package-private on the target, so it is assigned directly; finder resolves ids
   * against source, which is the fragment's root view or whatever the caller passes in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description text when the id is absent, so a
    // layout missing any of these ids stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    // castView converts the found View to the field's declared type, EditText here, and reports
    // the same description if the view is of another type.
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_trade, "field 'et_trade'");
    target.et_trade = finder.castView(view, R.id.et_trade, "field 'et_trade'");
    // The description names both the field and onClick because this view is used twice: it is
    // stored and it gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_main_type, "field 'll_main_type' and method 'onClick'");
    target.ll_main_type = finder.castView(view, R.id.ll_main_type, "field 'll_main_type'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives too soon after one it
    // has just handled, so a double tap cannot, for example, submit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged so that onClick can tell the sources
          // apart by getId.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_main_type, "field 'et_main_type' and method 'onClick'");
    target.et_main_type = finder.castView(view, R.id.et_main_type, "field 'et_main_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_type, "field 'et_type' and method 'onClick'");
    target.et_type = finder.castView(view, R.id.et_type, "field 'et_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onClick'");
    target.ll_pay = finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_pay, "field 'et_pay' and method 'onClick'");
    target.et_pay = finder.castView(view, R.id.et_pay, "field 'et_pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // line_1 and line_2 are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
    target.ll_dialog = finder.castView(view, R.id.ll_dialog, "field 'll_dialog'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // view_empty is both stored and clickable; the fragment treats a click on it like cancel and
    // closes the picker.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    target.view_empty = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing every bound field means the fragment keeps no reference to the old view tree once its
   * views are gone; any use of these fields after this point meets null.
   */
  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_trade = null;
    target.ll_main_type = null;
    target.et_main_type = null;
    target.ll_type = null;
    target.et_type = null;
    target.ll_pay = null;
    target.et_pay = null;
    target.btn_next = null;
    target.line_1 = null;
    target.line_2 = null;
    target.ll_dialog = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_cancel = null;
    target.view_empty = null;
  }
}
