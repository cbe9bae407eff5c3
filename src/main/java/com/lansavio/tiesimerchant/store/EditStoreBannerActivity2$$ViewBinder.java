/*
 * Looks up the activity's five annotated views by id in the given source, casts each into its
 * field, and routes clicks on the back, add and save views to the activity's single onClick
 * method. unbind clears the same five fields.
 */
package com.lansavio.tiesimerchant.store;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;

public class EditStoreBannerActivity2$$ViewBinder<T extends com.lansavio.tiesimerchant.store.EditStoreBannerActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every one of these ids
    // must exist in the inflated layout. The description string names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a click that arrives while one already dispatched is still
    // pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size_tip, "field 'tv_size_tip'");
    target.tv_size_tip = finder.castView(view, R.id.tv_size_tip, "field 'tv_size_tip'");
    view = finder.findRequiredView(source, R.id.lv_banner, "field 'lv_banner'");
    target.lv_banner = finder.castView(view, R.id.lv_banner, "field 'lv_banner'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners set in bind stay on the views, and the views
   * still call back into the target while they live.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_size_tip = null;
    target.lv_banner = null;
    target.btn_add = null;
    target.btn_save = null;
  }
}
