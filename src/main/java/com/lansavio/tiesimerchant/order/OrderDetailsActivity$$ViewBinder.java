/*
 * Binds the order-details screen's views to the fields of an OrderDetailsActivity and later
 * detaches them. bind looks up each view by resource id in the given source, casts it into the
 * matching field on the target, and connects the back and send views to the target's onClick.
 * unbind sets the same fields back to null. bind needs the layout's views to be present in source,
 * and the fields hold no views once unbind has run.
 */
package com.lansavio.tiesimerchant.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The class is generic over T so the same binder serves OrderDetailsActivity and any subclass,
 * because a subclass inherits the package-visible fields that bind writes.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then stored with castView. The description
   * string is what the finder reports if an id is missing from source or the view has the wrong
   * type, so a layout that lacks any of these ids fails here instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap on the back arrow reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the send button, views are only looked up and stored; none of them gets a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_send_time, "field 'll_send_time'");
    target.ll_send_time = finder.castView(view, R.id.ll_send_time, "field 'll_send_time'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tv_send_time'");
    target.tv_send_time = finder.castView(view, R.id.tv_send_time, "field 'tv_send_time'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    view = finder.findRequiredView(source, R.id.tv_pay_details, "field 'tv_pay_details'");
    target.tv_pay_details = finder.castView(view, R.id.tv_pay_details, "field 'tv_pay_details'");
    view = finder.findRequiredView(source, R.id.ll_voucher, "field 'll_voucher'");
    target.ll_voucher = finder.castView(view, R.id.ll_voucher, "field 'll_voucher'");
    view = finder.findRequiredView(source, R.id.rl_nick_name, "field 'rl_nick_name'");
    target.rl_nick_name = finder.castView(view, R.id.rl_nick_name, "field 'rl_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rl_pay_type'");
    target.rl_pay_type = finder.castView(view, R.id.rl_pay_type, "field 'rl_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
    target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
    target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.ll_send_info, "field 'll_send_info'");
    target.ll_send_info = finder.castView(view, R.id.ll_send_info, "field 'll_send_info'");
    view = finder.findRequiredView(source, R.id.tv_send_type, "field 'tv_send_type'");
    target.tv_send_type = finder.castView(view, R.id.tv_send_type, "field 'tv_send_type'");
    view = finder.findRequiredView(source, R.id.tv_send_no, "field 'tv_send_no'");
    target.tv_send_no = finder.castView(view, R.id.tv_send_no, "field 'tv_send_no'");
    // The send button is the second and last view with a click handler. It shares onClick with the
    // back arrow, and onClick tells the two apart by view id.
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
   * Clears every field that bind assigned, in the same order, so the activity no longer references
   * its views. The click listeners set in bind are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_type = null;
    target.tv_status = null;
    target.ll_send_time = null;
    target.tv_send_time = null;
    target.ll_goods = null;
    target.ll_info = null;
    target.tv_pay_details = null;
    target.ll_voucher = null;
    target.rl_nick_name = null;
    target.tv_nick_name = null;
    target.tv_order_no = null;
    target.rl_pay_type = null;
    target.tv_pay_type = null;
    target.tv_pay_time = null;
    target.rl_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_remark = null;
    target.ll_send_info = null;
    target.tv_send_type = null;
    target.tv_send_no = null;
    target.btn_send = null;
  }
}
