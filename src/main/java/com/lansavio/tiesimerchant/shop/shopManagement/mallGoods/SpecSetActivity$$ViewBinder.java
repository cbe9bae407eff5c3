/*
 * Binds the views of SpecSetActivity's layout to its fields and routes their clicks to its one
 * onClick method, which tells them apart by view id. bind looks up each view by id in the source,
 * casts it to the field's type and assigns it. For clickable views it also attaches a ButterKnife
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears every field that bind
 * assigned.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.mallGoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class SpecSetActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.mallGoods.SpecSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run before the activity touches any bound field. findRequiredView fails, rather than
   * returning null, when an id is absent from the layout. The quoted descriptions are only used in
   * that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup, so each listener must be attached right after
    // its own cast and before the next lookup overwrites view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Every click listener here forwards to target.onClick. Adding a clickable view therefore also
    // needs a matching case in that method's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, ll_more, the two spec labels and the two lists are bound without listeners. The
    // activity only changes their text, visibility or adapters.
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
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    view = finder.findRequiredView(source, R.id.ll_spec_1, "field 'll_spec_1' and method 'onClick'");
    target.ll_spec_1 = finder.castView(view, R.id.ll_spec_1, "field 'll_spec_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_spec_1, "field 'tv_spec_1'");
    target.tv_spec_1 = finder.castView(view, R.id.tv_spec_1, "field 'tv_spec_1'");
    view = finder.findRequiredView(source, R.id.lv_content1, "field 'lv_content1'");
    target.lv_content1 = finder.castView(view, R.id.lv_content1, "field 'lv_content1'");
    view = finder.findRequiredView(source, R.id.ll_spec_2, "field 'll_spec_2' and method 'onClick'");
    target.ll_spec_2 = finder.castView(view, R.id.ll_spec_2, "field 'll_spec_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_spec_2, "field 'tv_spec_2'");
    target.tv_spec_2 = finder.castView(view, R.id.tv_spec_2, "field 'tv_spec_2'");
    view = finder.findRequiredView(source, R.id.lv_content2, "field 'lv_content2'");
    target.lv_content2 = finder.castView(view, R.id.lv_content2, "field 'lv_content2'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_set, "field 'tv_price_set' and method 'onClick'");
    target.tv_price_set = finder.castView(view, R.id.tv_price_set, "field 'tv_price_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same fourteen fields that bind assigned, so the activity keeps no view references
   * after unbinding. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.tv_one = null;
    target.tv_more = null;
    target.ll_more = null;
    target.ll_spec_1 = null;
    target.tv_spec_1 = null;
    target.lv_content1 = null;
    target.ll_spec_2 = null;
    target.tv_spec_2 = null;
    target.lv_content2 = null;
    target.ll_add = null;
    target.tv_price_set = null;
  }
}
