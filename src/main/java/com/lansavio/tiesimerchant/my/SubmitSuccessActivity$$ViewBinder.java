/*
 * Wires SubmitSuccessActivity's views. bind finds each required view by id in the source, casts it
 * into the target's field and gives both buttons a debounced listener; unbind nulls the five
 * fields again. Both buttons reach the same onClick(View), which tells them apart by the clicked
 * view's id.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class SubmitSuccessActivity$$ViewBinder<T extends SubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_tip_1, "field 'tv_tip_1'");
    target.tv_tip_1 = finder.castView(view, R.id.tv_tip_1, "field 'tv_tip_1'");
    view = finder.findRequiredView(source, R.id.tv_tip_2, "field 'tv_tip_2'");
    target.tv_tip_2 = finder.castView(view, R.id.tv_tip_2, "field 'tv_tip_2'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // p0 is the clicked view itself, here btn_ok, so the target's switch on getId takes the btn_ok
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the target's references to views of a layout that is no longer
   * bound.
   */
  @Override public void unbind(T target) {
    target.tv_toolbar_title = null;
    target.tv_tip_1 = null;
    target.tv_tip_2 = null;
    target.btn_ok = null;
    target.btn_sure = null;
  }
}
