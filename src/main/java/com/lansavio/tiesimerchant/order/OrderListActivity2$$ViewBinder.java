/*
 * Connects the order list screen's layout to the activity's view fields. bind looks up eleven
 * views by id, stores each in the matching field on the target, and sends taps on nine of them to
 * the target's single onClick method. The two lists only get their fields set. unbind clears the
 * same eleven fields, so bind must run before the activity uses any of them.
 */
package com.lansavio.tiesimerchant.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * 订单列表
 */
public class OrderListActivity2$$ViewBinder<T extends OrderListActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source through finder and then cast to the field's type. The string
   * argument is the description ButterKnife puts in its error message when a required id is
   * missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for each lookup, so each listener is attached right after
    // its own lookup and before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener filters out rapid repeat taps before doClick runs, so a double tap
    // does not start two requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call the same target method, which tells them apart with
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ing, "field 'tv_ing' and method 'onClick'");
    target.tv_ing = finder.castView(view, R.id.tv_ing, "field 'tv_ing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shipped, "field 'tv_shipped' and method 'onClick'");
    target.tv_shipped = finder.castView(view, R.id.tv_shipped, "field 'tv_shipped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_classify, "field 'rl_classify' and method 'onClick'");
    target.rl_classify = finder.castView(view, R.id.rl_classify, "field 'rl_classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_classify and lv_order get no click listener here because their rows report taps through
    // adapter callbacks on the activity.
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lv_classify'");
    target.lv_classify = finder.castView(view, R.id.lv_classify, "field 'lv_classify'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
  }

  /**
   * Nulls the same eleven fields that bind filled, so the activity stops holding its views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_search = null;
    target.tv_date = null;
    target.tv_ing = null;
    target.tv_finish = null;
    target.tv_all = null;
    target.tv_shipped = null;
    target.rl_classify = null;
    target.tv_sure = null;
    target.lv_classify = null;
    target.lv_order = null;
  }
}
