/*
 * Connects each view of the voucher-creation layout to the matching field of
 * CreateVoucherActivity, and sends clicks on two of them to that activity's onClick. bind looks up
 * every required view by id in source, casts it to the field's declared type and stores it on
 * target. The quoted strings name the field or method, so a missing or mistyped view fails with a
 * message pointing at it. The back icon and the finish button get a listener that calls
 * target.onClick, where a switch on the view id picks the action. unbind nulls every field that
 * bind assigned.
 */
package com.lansavio.tiesimerchant.promotionManagement.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class CreateVoucherActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.voucher.CreateVoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must directly follow the
    // lookup it belongs to; the next assignment replaces the reference.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a fast
    // double tap on the icon runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener holds a reference
        // to the activity for as long as the view keeps the listener.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.tv_pay_value, "field 'tv_pay_value'");
    target.tv_pay_value = finder.castView(view, R.id.tv_pay_value, "field 'tv_pay_value'");
    view = finder.findRequiredView(source, R.id.et_pay_value, "field 'et_pay_value'");
    target.et_pay_value = finder.castView(view, R.id.et_pay_value, "field 'et_pay_value'");
    view = finder.findRequiredView(source, R.id.et_sale_num, "field 'et_sale_num'");
    target.et_sale_num = finder.castView(view, R.id.et_sale_num, "field 'et_sale_num'");
    view = finder.findRequiredView(source, R.id.tv_activity_start_time, "field 'tv_activity_start_time'");
    target.tv_activity_start_time = finder.castView(view, R.id.tv_activity_start_time, "field 'tv_activity_start_time'");
    view = finder.findRequiredView(source, R.id.tv_activity_end_time, "field 'tv_activity_end_time'");
    target.tv_activity_end_time = finder.castView(view, R.id.tv_activity_end_time, "field 'tv_activity_end_time'");
    view = finder.findRequiredView(source, R.id.tv_user_start_time, "field 'tv_user_start_time'");
    target.tv_user_start_time = finder.castView(view, R.id.tv_user_start_time, "field 'tv_user_start_time'");
    view = finder.findRequiredView(source, R.id.tv_use_end_time, "field 'tv_use_end_time'");
    target.tv_use_end_time = finder.castView(view, R.id.tv_use_end_time, "field 'tv_use_end_time'");
    // The group and both of its radio buttons are bound as separate fields; the activity reads the
    // checked id from the group and compares it with the buttons' ids.
    view = finder.findRequiredView(source, R.id.rg_share, "field 'rg_share'");
    target.rg_share = finder.castView(view, R.id.rg_share, "field 'rg_share'");
    view = finder.findRequiredView(source, R.id.rb_no_share, "field 'rb_no_share'");
    target.rb_no_share = finder.castView(view, R.id.rb_no_share, "field 'rb_no_share'");
    view = finder.findRequiredView(source, R.id.rb_yes_share, "field 'rb_yes_share'");
    target.rb_yes_share = finder.castView(view, R.id.rb_yes_share, "field 'rb_yes_share'");
    // The finish button is the second view routed to onClick, matching the two ids listed in the
    // activity's @OnClick.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = finder.castView(view, R.id.btn_finish, "field 'btn_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_price = null;
    target.et_price = null;
    target.tv_pay_value = null;
    target.et_pay_value = null;
    target.et_sale_num = null;
    target.tv_activity_start_time = null;
    target.tv_activity_end_time = null;
    target.tv_user_start_time = null;
    target.tv_use_end_time = null;
    target.rg_share = null;
    target.rb_no_share = null;
    target.rb_yes_share = null;
    target.btn_finish = null;
  }
}
