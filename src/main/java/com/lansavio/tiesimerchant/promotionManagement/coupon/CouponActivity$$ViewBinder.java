/*
 * Connects CouponActivity's annotated view fields and its click handler to the inflated layout,
 * then clears the fields again on unbind. bind looks up each id in source through the Finder,
 * casts the view to the field's type and stores it on target. Six of the views (back icon, toolbar
 * action label, the three tab labels and the create button) get a listener that forwards clicks to
 * the one target.onClick, which tells them apart by view id. unbind nulls all eleven fields that
 * bind set.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout instead of leaving the field
    // null, and the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener filters rapid repeated clicks before they reach onClick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title is bound without a listener because onClick has no case for it.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_overdue, "field 'tv_overdue' and method 'onClick'");
    target.tv_overdue = finder.castView(view, R.id.tv_overdue, "field 'tv_overdue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    // No castView here, because line_1 is declared as a plain View and needs no cast.
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_3 = view;
    // The pager is only bound; its page changes reach the activity through the listener the
    // activity registers itself.
    view = finder.findRequiredView(source, R.id.vp_coupon, "field 'vp_coupon'");
    target.vp_coupon = finder.castView(view, R.id.vp_coupon, "field 'vp_coupon'");
    view = finder.findRequiredView(source, R.id.btn_create_coupon, "field 'btn_create_coupon' and method 'onClick'");
    target.btn_create_coupon = finder.castView(view, R.id.btn_create_coupon, "field 'btn_create_coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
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
