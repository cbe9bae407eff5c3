/*
 * Connects the views of a MoneyDetailListActivity to its fields after its layout is inflated, and
 * releases them again. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and stores it on the target. Four of the views (iv_back, iv_other, ll_income,
 * ll_expand) also get a click listener that forwards to the target's onClick. unbind clears the
 * same sixteen fields, so bind must run before those fields are used, and unbind reverses it.
 */
package com.lansavio.tiesimerchant.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type parameter lets one binder serve MoneyDetailListActivity or any subclass of it, writing
 * straight into the fields the activity declares at package visibility.
 */
public class MoneyDetailListActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.order.MoneyDetailListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every id bound here must exist in the inflated view tree; the text names both the field and
    // the method that depend on the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops rapid repeat taps, so a double tap on back or on a tab reaches
    // onClick once; all four listeners call the same target method, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_other, "field 'iv_other' and method 'onClick'");
    target.iv_other = finder.castView(view, R.id.iv_other, "field 'iv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'll_toolbar'");
    target.ll_toolbar = finder.castView(view, R.id.ll_toolbar, "field 'll_toolbar'");
    view = finder.findRequiredView(source, R.id.ll_income, "field 'll_income' and method 'onClick'");
    target.ll_income = finder.castView(view, R.id.ll_income, "field 'll_income'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_income, "field 'line_income'");
    // line_income is declared as a plain View, so the found view is stored without a castView
    // step; line_expand below is handled the same way.
    target.line_income = view;
    view = finder.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onClick'");
    target.ll_expand = finder.castView(view, R.id.ll_expand, "field 'll_expand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_expand, "field 'line_expand'");
    target.line_expand = view;
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_balance_price, "field 'tv_balance_price'");
    target.tv_balance_price = finder.castView(view, R.id.tv_balance_price, "field 'tv_balance_price'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.lv_income, "field 'lv_income'");
    target.lv_income = finder.castView(view, R.id.lv_income, "field 'lv_income'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set so the activity stops holding the view objects; the click
    // listeners set in bind are not removed from the views here.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.iv_other = null;
    target.tv_other = null;
    target.ll_toolbar = null;
    target.ll_income = null;
    target.line_income = null;
    target.ll_expand = null;
    target.line_expand = null;
    target.rl_search = null;
    target.tv_order_no = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_balance_price = null;
    target.tv_tip = null;
    target.lv_income = null;
  }
}
