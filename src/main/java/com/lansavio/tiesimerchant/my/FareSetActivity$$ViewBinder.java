/*
 * Butter Knife binder for the fare settings screen. bind looks up each required view in source by
 * id, casts it and stores it in the matching package-private field of the activity. For the
 * clickable views it also attaches a debouncing listener that forwards to the activity's single
 * onClick dispatcher. unbind clears the same fields again. The fields are only usable between a
 * bind call and the matching unbind, and after unbind every one of them is null.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since it only touches
 * fields declared on FareSetActivity.
 */
public class FareSetActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.my.FareSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether source is an activity or a view. findRequiredView fails with an exception
   * that carries the quoted description when the id is missing from the layout, so every view
   * listed here must exist in the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on save or back
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener forwards to the same onClick, which tells the views apart by id. Adding
          // a clickable view therefore also needs a new case there.
          target.onClick(p0);
        }
      });
    // The title is bound as a field only; it gets no click handling.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_express, "field 'tv_express' and method 'onClick'");
    target.tv_express = finder.castView(view, R.id.tv_express, "field 'tv_express'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tv_seller' and method 'onClick'");
    target.tv_seller = finder.castView(view, R.id.tv_seller, "field 'tv_seller'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_basic is only shown or hidden by the activity, so it needs no listener.
    view = finder.findRequiredView(source, R.id.ll_basic, "field 'll_basic'");
    target.ll_basic = finder.castView(view, R.id.ll_basic, "field 'll_basic'");
    view = finder.findRequiredView(source, R.id.et_send_start_time, "field 'et_send_start_time' and method 'onClick'");
    target.et_send_start_time = finder.castView(view, R.id.et_send_start_time, "field 'et_send_start_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_send_end_time, "field 'et_send_end_time' and method 'onClick'");
    target.et_send_end_time = finder.castView(view, R.id.et_send_end_time, "field 'et_send_end_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The price and scope inputs are bound without listeners; the activity reads their text on
    // save and watches the scope text itself.
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_scope, "field 'et_scope'");
    target.et_scope = finder.castView(view, R.id.et_scope, "field 'et_scope'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The whole row is clickable, while tv_all_limit, bound below, is the field the activity marks
    // as selected.
    view = finder.findRequiredView(source, R.id.ll_limit_all, "field 'll_limit_all' and method 'onClick'");
    target.ll_limit_all = finder.castView(view, R.id.ll_limit_all, "field 'll_limit_all'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_limit, "field 'tv_all_limit'");
    target.tv_all_limit = finder.castView(view, R.id.tv_all_limit, "field 'tv_all_limit'");
    view = finder.findRequiredView(source, R.id.et_all, "field 'et_all'");
    target.et_all = finder.castView(view, R.id.et_all, "field 'et_all'");
    // This follows the same row-and-label split as ll_limit_all: ll_fare takes the click and
    // tv_fare_num shows the selection.
    view = finder.findRequiredView(source, R.id.ll_fare, "field 'll_fare' and method 'onClick'");
    target.ll_fare = finder.castView(view, R.id.ll_fare, "field 'll_fare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fare_num, "field 'tv_fare_num'");
    target.tv_fare_num = finder.castView(view, R.id.tv_fare_num, "field 'tv_fare_num'");
    view = finder.findRequiredView(source, R.id.et_fare_num, "field 'et_fare_num'");
    target.et_fare_num = finder.castView(view, R.id.et_fare_num, "field 'et_fare_num'");
    view = finder.findRequiredView(source, R.id.et_all_price, "field 'et_all_price'");
    target.et_all_price = finder.castView(view, R.id.et_all_price, "field 'et_all_price'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.ll_printer, "field 'll_printer' and method 'onClick'");
    target.ll_printer = finder.castView(view, R.id.ll_printer, "field 'll_printer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both printer rows are bound to onClick, which sends them to the same destination.
    view = finder.findRequiredView(source, R.id.ll_printer2, "field 'll_printer2' and method 'onClick'");
    target.ll_printer2 = finder.castView(view, R.id.ll_printer2, "field 'll_printer2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The map view has no listener; its lifecycle calls come from the activity.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
  }

  /**
   * This nulls each of the 22 fields set in bind. The click listeners attached to the views are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.tv_express = null;
    target.tv_seller = null;
    target.ll_basic = null;
    target.et_send_start_time = null;
    target.et_send_end_time = null;
    target.et_price = null;
    target.et_scope = null;
    target.tv_all = null;
    target.ll_limit_all = null;
    target.tv_all_limit = null;
    target.et_all = null;
    target.ll_fare = null;
    target.tv_fare_num = null;
    target.et_fare_num = null;
    target.et_all_price = null;
    target.tv_tip = null;
    target.ll_printer = null;
    target.ll_printer2 = null;
    target.mapview = null;
  }
}
