/*
 * Connects ShareDetailsActivity's view fields to the views of its inflated layout and sends taps
 * back to the activity. bind looks up each id in source, casts the view to the field's declared
 * type and stores it on the target. For seven ids it also installs a debounced listener that
 * passes the tapped view to target.onClick, where the activity dispatches by id. unbind clears
 * every field bind set, so the fields are usable only between the two calls.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * Generic in T so the same binder serves ShareDetailsActivity or any subclass of it; the fields it
 * writes have no access modifier in the activity, so this class has to live in the same package to
 * reach them.
 */
public class ShareDetailsActivity$$ViewBinder<T extends ShareDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order and stop at the first failure: findRequiredView throws when an id
   * is not found in source, and the quoted description names the field (and method) that needed
   * it. A layout missing tv_share_price, for example, fails there and leaves every later field
   * unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners capture target rather than view, so
    // reassigning it does not affect them, and the tapped view reaches onClick as p0.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView casts to the field's declared type (ImageView here) and fails with the field
    // description if the layout uses an incompatible view class for that id.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener ignores a tap that arrives before the previous debounced tap has
    // been handled, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick; the activity tells them apart only by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_other, "field 'iv_other'");
    target.iv_other = finder.castView(view, R.id.iv_other, "field 'iv_other'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.tv_share_price, "field 'tv_share_price'");
    target.tv_share_price = finder.castView(view, R.id.tv_share_price, "field 'tv_share_price'");
    view = finder.findRequiredView(source, R.id.tv_term, "field 'tv_term'");
    target.tv_term = finder.castView(view, R.id.tv_term, "field 'tv_term'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tv_limit'");
    target.tv_limit = finder.castView(view, R.id.tv_limit, "field 'tv_limit'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tv_all_num'");
    target.tv_all_num = finder.castView(view, R.id.tv_all_num, "field 'tv_all_num'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
    target.tv_surplus = finder.castView(view, R.id.tv_surplus, "field 'tv_surplus'");
    view = finder.findRequiredView(source, R.id.tv_activity_time, "field 'tv_activity_time'");
    target.tv_activity_time = finder.castView(view, R.id.tv_activity_time, "field 'tv_activity_time'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tv_use_time'");
    target.tv_use_time = finder.castView(view, R.id.tv_use_time, "field 'tv_use_time'");
    view = finder.findRequiredView(source, R.id.tv_share_time, "field 'tv_share_time'");
    target.tv_share_time = finder.castView(view, R.id.tv_share_time, "field 'tv_share_time'");
    view = finder.findRequiredView(source, R.id.tv_chart_type, "field 'tv_chart_type'");
    target.tv_chart_type = finder.castView(view, R.id.tv_chart_type, "field 'tv_chart_type'");
    // tv_today, tv_week and tv_month get listeners so the activity can move the selected state
    // among the three period labels.
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today' and method 'onClick'");
    target.tv_today = finder.castView(view, R.id.tv_today, "field 'tv_today'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onClick'");
    target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClick'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sales_all, "field 'tv_sales_all'");
    target.tv_sales_all = finder.castView(view, R.id.tv_sales_all, "field 'tv_sales_all'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'");
    target.tv_sales = finder.castView(view, R.id.tv_sales, "field 'tv_sales'");
    view = finder.findRequiredView(source, R.id.tv_sales_num, "field 'tv_sales_num'");
    target.tv_sales_num = finder.castView(view, R.id.tv_sales_num, "field 'tv_sales_num'");
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tv_used'");
    target.tv_used = finder.castView(view, R.id.tv_used, "field 'tv_used'");
    view = finder.findRequiredView(source, R.id.tv_used_num, "field 'tv_used_num'");
    target.tv_used_num = finder.castView(view, R.id.tv_used_num, "field 'tv_used_num'");
    view = finder.findRequiredView(source, R.id.tv_look_details, "field 'tv_look_details' and method 'onClick'");
    target.tv_look_details = finder.castView(view, R.id.tv_look_details, "field 'tv_look_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_details_type, "field 'tv_details_type'");
    target.tv_details_type = finder.castView(view, R.id.tv_details_type, "field 'tv_details_type'");
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'll_sale' and method 'onClick'");
    target.ll_sale = finder.castView(view, R.id.ll_sale, "field 'll_sale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tv_sale_name'");
    target.tv_sale_name = finder.castView(view, R.id.tv_sale_name, "field 'tv_sale_name'");
    view = finder.findRequiredView(source, R.id.line_sales, "field 'line_sales'");
    // line_sales, line_used and line_share are declared as plain View, so they are stored without
    // a cast; they are the underline indicators the activity shows and hides.
    target.line_sales = view;
    view = finder.findRequiredView(source, R.id.ll_used, "field 'll_used' and method 'onClick'");
    target.ll_used = finder.castView(view, R.id.ll_used, "field 'll_used'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_used_name, "field 'tv_used_name'");
    target.tv_used_name = finder.castView(view, R.id.tv_used_name, "field 'tv_used_name'");
    view = finder.findRequiredView(source, R.id.line_used, "field 'line_used'");
    target.line_used = view;
    // ll_share is bound but gets no listener, unlike ll_sale and ll_used, so tapping it calls
    // nothing.
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    view = finder.findRequiredView(source, R.id.tv_share_name, "field 'tv_share_name'");
    target.tv_share_name = finder.castView(view, R.id.tv_share_name, "field 'tv_share_name'");
    view = finder.findRequiredView(source, R.id.line_share, "field 'line_share'");
    target.line_share = view;
    // Last lookup; only the RecyclerView reference is stored, no adapter or layout manager is set
    // here.
    view = finder.findRequiredView(source, R.id.lv_activity_details, "field 'lv_activity_details'");
    target.lv_activity_details = finder.castView(view, R.id.lv_activity_details, "field 'lv_activity_details'");
  }

  /**
   * Only clears the field references; it does not remove the listeners that bind put on the views.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.iv_other = null;
    target.ll_price = null;
    target.tv_share_price = null;
    target.tv_term = null;
    target.tv_limit = null;
    target.tv_all_num = null;
    target.tv_type = null;
    target.tv_status = null;
    target.tv_surplus = null;
    target.tv_activity_time = null;
    target.tv_use_time = null;
    target.tv_share_time = null;
    target.tv_chart_type = null;
    target.tv_today = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_sales_all = null;
    target.tv_sales = null;
    target.tv_sales_num = null;
    target.tv_used = null;
    target.tv_used_num = null;
    target.tv_look_details = null;
    target.tv_details_type = null;
    target.ll_sale = null;
    target.tv_sale_name = null;
    target.line_sales = null;
    target.ll_used = null;
    target.tv_used_name = null;
    target.line_used = null;
    target.ll_share = null;
    target.tv_share_name = null;
    target.line_share = null;
    target.lv_activity_details = null;
  }
}
