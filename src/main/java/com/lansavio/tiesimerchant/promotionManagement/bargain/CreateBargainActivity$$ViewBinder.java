/*
 * Binds the create-bargain screen's views to its fields by looking each one up in the given source
 * by resource id and casting it to the field's type. Six of the views also get a click listener,
 * and every listener calls the target's one onClick, which tells the taps apart by view id. unbind
 * sets the same thirteen fields back to null, so the activity stops referring to the views. The
 * fields stay null until bind has run.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class CreateBargainActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.bargain.CreateBargainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a layout that lacks one of these ids makes
   * binding fail with a message that names the field, instead of leaving a null field. The one
   * view variable is reused for each id in turn. Each listener is attached to that variable right
   * after the lookup, before it is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap does not run onClick twice. That matters for btn_send and the dialog-opening views,
    // where a second run would open a second dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener, such as the title and the input fields, are only looked up and
    // stored.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = (EditText) finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_price_limit, "field 'et_price_limit'");
    target.et_price_limit = (EditText) finder.castView(view, R.id.et_price_limit, "field 'et_price_limit'");
    view = finder.findRequiredView(source, R.id.et_day_limit, "field 'et_day_limit'");
    target.et_day_limit = (EditText) finder.castView(view, R.id.et_day_limit, "field 'et_day_limit'");
    view = finder.findRequiredView(source, R.id.et_send_num, "field 'et_send_num'");
    target.et_send_num = (EditText) finder.castView(view, R.id.et_send_num, "field 'et_send_num'");
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip' and method 'onClick'");
    target.iv_tip = (ImageView) finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = (EditText) finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.ll_time_limit, "field 'll_time_limit' and method 'onClick'");
    target.ll_time_limit = (LinearLayout) finder.castView(view, R.id.ll_time_limit, "field 'll_time_limit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_limit, "field 'tv_time_limit'");
    target.tv_time_limit = (TextView) finder.castView(view, R.id.tv_time_limit, "field 'tv_time_limit'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay on the views, but the views are no
   * longer reachable through the target.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.et_price = null;
    target.et_price_limit = null;
    target.et_day_limit = null;
    target.et_send_num = null;
    target.iv_tip = null;
    target.et_num = null;
    target.ll_time_limit = null;
    target.tv_time_limit = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.btn_send = null;
  }
}
