/*
 * Connects the views of the voucher list screen to the fields of VoucherActivity and sends clicks
 * on four of them to its onClick. bind finds each required view by id in source and stores it on
 * target, casting it to the field's type. The back icon, both tab labels and the create button get
 * a listener that calls target.onClick, where the view id selects the action. unbind clears each
 * field that bind set.
 */
package com.lansavio.tiesimerchant.promotionManagement.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class VoucherActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.voucher.VoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is overwritten by each lookup, so a listener must be attached before the
    // next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    // iv_other is bound without a click method, so taps on it are not routed to the activity.
    view = finder.findRequiredView(source, R.id.iv_other, "field 'iv_other'");
    target.iv_other = finder.castView(view, R.id.iv_other, "field 'iv_other'");
    // The two tab labels both call onClick; the activity tells them apart by view id and switches
    // tab and page.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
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
    view = finder.findRequiredView(source, R.id.tv_overdue, "field 'tv_overdue'");
    target.tv_overdue = finder.castView(view, R.id.tv_overdue, "field 'tv_overdue'");
    // The underline fields are declared as plain View, so the found view is stored without a
    // castView step.
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_3 = view;
    // The pager must be a ViewPager in the layout, since the activity sets its adapter and page
    // listener through this field.
    view = finder.findRequiredView(source, R.id.vp_coupon, "field 'vp_coupon'");
    target.vp_coupon = finder.castView(view, R.id.vp_coupon, "field 'vp_coupon'");
    view = finder.findRequiredView(source, R.id.btn_create_coupon, "field 'btn_create_coupon' and method 'onClick'");
    target.btn_create_coupon = finder.castView(view, R.id.btn_create_coupon, "field 'btn_create_coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the eleven references set in bind; the listeners stay on their views.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.iv_other = null;
    target.tv_send = null;
    target.tv_finish = null;
    target.tv_overdue = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
    target.vp_coupon = null;
    target.btn_create_coupon = null;
  }
}
