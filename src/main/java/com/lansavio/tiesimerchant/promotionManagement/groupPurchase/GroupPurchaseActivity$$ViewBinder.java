/*
 * Binds the activity's views to its fields and its click handler for ButterKnife. bind looks up
 * each view by id in source, casts it to the field's type and stores it on the target, and for
 * seven of the views it attaches a listener that forwards the click to target.onClick. unbind
 * clears the thirteen fields afterwards and only makes sense after bind has run. The click
 * listeners stay attached to the views.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class GroupPurchaseActivity$$ViewBinder<T extends GroupPurchaseActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the layout has no view with the id, so every id here must exist
   * in the inflated layout; the string argument only names the field or method in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run its posted re-enable, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_overdue, "field 'tv_overdue' and method 'onClick'");
    target.tv_overdue = finder.castView(view, R.id.tv_overdue, "field 'tv_overdue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three underline views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_3 = view;
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.lv_sales_ticket, "field 'lv_sales_ticket'");
    target.lv_sales_ticket = finder.castView(view, R.id.lv_sales_ticket, "field 'lv_sales_ticket'");
    view = finder.findRequiredView(source, R.id.lv_invalid_ticket, "field 'lv_invalid_ticket'");
    target.lv_invalid_ticket = finder.castView(view, R.id.lv_invalid_ticket, "field 'lv_invalid_ticket'");
    view = finder.findRequiredView(source, R.id.lv_finish_ticket, "field 'lv_finish_ticket'");
    target.lv_finish_ticket = finder.castView(view, R.id.lv_finish_ticket, "field 'lv_finish_ticket'");
    view = finder.findRequiredView(source, R.id.btn_create_ticket, "field 'btn_create_ticket' and method 'onClick'");
    target.btn_create_ticket = finder.castView(view, R.id.btn_create_ticket, "field 'btn_create_ticket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_other has no field on the activity; it is looked up only so its clicks can be routed to
    // onClick.
    view = finder.findRequiredView(source, R.id.iv_other, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the anonymous listeners set in bind still capture the target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tv_toolbar_title = null;
    target.iv_back = null;
    target.tv_other = null;
    target.tv_send = null;
    target.tv_finish = null;
    target.tv_overdue = null;
    target.line_3 = null;
    target.line_2 = null;
    target.line_1 = null;
    target.lv_sales_ticket = null;
    target.lv_invalid_ticket = null;
    target.lv_finish_ticket = null;
    target.btn_create_ticket = null;
  }
}
