/*
 * Wires the create/edit group-buy screen's widgets to the activity's fields and click handler,
 * using ButterKnife's finder. bind looks up each of the 18 views by resource id, casts it into the
 * matching field, and for ten of them attaches a listener that forwards every click to the
 * activity's single onClick method, which then switches on the view id. unbind clears the same 18
 * fields so the activity no longer holds the views. bind must run after the layout is set, because
 * every lookup is required and fails if its id is missing.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class CreateCollageActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.collage.CreateCollageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids stops binding at that
   * point; the quoted text names the field and method involved in the resulting error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener ignores rapid repeat taps, which keeps actions such as opening the
    // price or goods screens from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click entry, like this title, are only stored in their field.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    // The price field is both a bound field and a click source, so tapping it reaches onClick even
    // while the activity has made it non-focusable.
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price' and method 'onClick'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'onClick'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_limit, "field 'll_time_limit' and method 'onClick'");
    target.ll_time_limit = finder.castView(view, R.id.ll_time_limit, "field 'll_time_limit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_limit, "field 'tv_time_limit'");
    target.tv_time_limit = finder.castView(view, R.id.tv_time_limit, "field 'tv_time_limit'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'onClick'");
    target.btn_change = finder.castView(view, R.id.btn_change, "field 'btn_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.tv_goods_price = finder.castView(view, R.id.tv_goods_price, "field 'tv_goods_price'");
    // The goods container and image are stored only; the activity shows the container itself once
    // a product is chosen or loaded.
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    view = finder.findRequiredView(source, R.id.iv_food, "field 'iv_food'");
    target.iv_food = finder.castView(view, R.id.iv_food, "field 'iv_food'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // Save and send both forward to onClick, where each runs the same submit validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls exactly the fields bind set; the click listeners remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.iv_add = null;
    target.et_num = null;
    target.et_price = null;
    target.tv_tip = null;
    target.ll_price = null;
    target.ll_time_limit = null;
    target.tv_time_limit = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_name = null;
    target.btn_change = null;
    target.tv_goods_price = null;
    target.ll_goods = null;
    target.iv_food = null;
    target.btn_save = null;
    target.btn_send = null;
  }
}
