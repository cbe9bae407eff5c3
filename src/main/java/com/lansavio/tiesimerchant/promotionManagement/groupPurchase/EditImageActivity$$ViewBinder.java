/*
 * Binds the views of EditImageActivity's layout to its fields and sends their clicks to its
 * onClick. bind fills all nine fields and attaches click handlers to six of them. unbind clears
 * the same fields.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class EditImageActivity$$ViewBinder<T extends EditImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id in source and cast to its field's type. ButterKnife's
   * findRequiredView fails with an exception naming the field if an id is absent, so the layout
   * must contain every one of these ids. The description strings are used only in those error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops rapid repeat clicks. Every bound button forwards its View to
    // the single target.onClick, and that method tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gv_img'");
    target.gv_img = finder.castView(view, R.id.gv_img, "field 'gv_img'");
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
    target.ll_dialog = finder.castView(view, R.id.ll_dialog, "field 'll_dialog'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    // No cast is needed here because the view_empty field is declared as a plain View.
    target.view_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity no longer holds its views. Click listeners
   * already attached to the views are left as they are.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.btn_sure = null;
    target.gv_img = null;
    target.ll_dialog = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_cancel = null;
    target.view_empty = null;
  }
}
