/*
 * ButterKnife binder for FinancialManagrActivity. bind finds twelve required views by id and casts
 * each into the activity field of the same name. Seven of them (the back icon, the day, week and
 * month tabs, the eye icon and the two detail rows) get debouncing click listeners. Every listener
 * forwards to the activity's single onClick, which branches on the view id. The other five text
 * views are display-only. unbind nulls all twelve fields. findRequiredView fails when an id is
 * absent from the layout, so the activity's layout must contain every one of these ids.
 */
package com.lansavio.tiesimerchant.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class FinancialManagrActivity$$ViewBinder<T extends FinancialManagrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, so each listener goes on the view just found and
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView checks the found view against the field's type; the description string names the
    // field in the error raised on a mismatch.
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three period tabs share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
    target.tv_day = (TextView) finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onClick'");
    target.tv_week = (TextView) finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClick'");
    target.tv_month = (TextView) finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eye icon toggles masking of the four amount fields in the activity.
    view = finder.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'onClick'");
    target.iv_show = (ImageView) finder.castView(view, R.id.iv_show, "field 'iv_show'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five text views get no listener; the activity only sets their text.
    view = finder.findRequiredView(source, R.id.tv_yestoday_all_money, "field 'tv_yestoday_all_money'");
    target.tv_yestoday_all_money = (TextView) finder.castView(view, R.id.tv_yestoday_all_money, "field 'tv_yestoday_all_money'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
    target.tv_order_money = (TextView) finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
    view = finder.findRequiredView(source, R.id.tv_balance_money, "field 'tv_balance_money'");
    target.tv_balance_money = (TextView) finder.castView(view, R.id.tv_balance_money, "field 'tv_balance_money'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money'");
    target.tv_all_money = (TextView) finder.castView(view, R.id.tv_all_money, "field 'tv_all_money'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // Each detail row is a clickable layout that opens a detail screen through onClick.
    view = finder.findRequiredView(source, R.id.rl_order_details, "field 'rl_order_details' and method 'onClick'");
    target.rl_order_details = (RelativeLayout) finder.castView(view, R.id.rl_order_details, "field 'rl_order_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'rl_balance' and method 'onClick'");
    target.rl_balance = (RelativeLayout) finder.castView(view, R.id.rl_balance, "field 'rl_balance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields that bind set, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.iv_show = null;
    target.tv_yestoday_all_money = null;
    target.tv_order_money = null;
    target.tv_balance_money = null;
    target.tv_all_money = null;
    target.tv_date = null;
    target.rl_order_details = null;
    target.rl_balance = null;
  }
}
