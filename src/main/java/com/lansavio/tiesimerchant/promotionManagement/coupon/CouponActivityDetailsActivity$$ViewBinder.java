/*
 * Connects CouponActivityDetailsActivity's annotated fields to its layout. It binds five views:
 * the back icon and the two tab labels forward clicks to target.onClick through debouncing
 * listeners, while the two XRecyclerViews are bound without listeners because the activity sets
 * its own loading listeners on them. unbind nulls the same five fields.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class CouponActivityDetailsActivity$$ViewBinder<T extends CouponActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'onClick'");
    target.tv_give = finder.castView(view, R.id.tv_give, "field 'tv_give'");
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
    // The two lists are bound in order, give list first, then finish list, with no click routing.
    view = finder.findRequiredView(source, R.id.lv_give, "field 'lv_give'");
    target.lv_give = finder.castView(view, R.id.lv_give, "field 'lv_give'");
    view = finder.findRequiredView(source, R.id.lv_finish, "field 'lv_finish'");
    target.lv_finish = finder.castView(view, R.id.lv_finish, "field 'lv_finish'");
  }

  /**
   * Only the references are cleared; listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_give = null;
    target.tv_finish = null;
    target.lv_give = null;
    target.lv_finish = null;
  }
}
