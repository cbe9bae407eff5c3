/*
 * Binds fourteen views of AboutBusinessActivity2's layout to its fields, and sends clicks on five
 * of them to the activity's single onClick method. bind looks up each id in source through finder,
 * casts the view to the field's type and stores it. unbind clears the same fields to null so the
 * activity stops holding the views. bind must run after the layout is in place, because every
 * lookup is required.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.view.View;

import com.lansavio.tiesimerchant.R;

public class AboutBusinessActivity2$$ViewBinder<T extends com.lansavio.tiesimerchant.bespeak.AboutBusinessActivity2> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description when source
   * lacks the id, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each id. Within a step it is cast into the field first and then
    // given the click listener, so the field and the listener refer to the same view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops further clicks on any such view until a re-enable that the
    // first click posts has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.is_open, "field 'is_open'");
    target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
    view = finder.findRequiredView(source, R.id.ll_no_open, "field 'll_no_open'");
    target.ll_no_open = finder.castView(view, R.id.ll_no_open, "field 'll_no_open'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    // btn_open, tv_text, tv_img and btn_save share the same onClick as iv_back, and the activity
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'onClick'");
    target.btn_open = finder.castView(view, R.id.btn_open, "field 'btn_open'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_open, "field 'll_open'");
    target.ll_open = finder.castView(view, R.id.ll_open, "field 'll_open'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onClick'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_img, "field 'tv_img' and method 'onClick'");
    target.tv_img = finder.castView(view, R.id.tv_img, "field 'tv_img'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.is_open = null;
    target.ll_no_open = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.btn_open = null;
    target.ll_open = null;
    target.iv_head = null;
    target.tv_name = null;
    target.ll_content = null;
    target.tv_text = null;
    target.tv_img = null;
    target.btn_save = null;
  }
}
