/*
 * Binds the lv_coupon XRecyclerView of a ShareSendFragment: bind finds the required view by
 * R.id.lv_coupon in the source and casts it into the target's field, and unbind sets that field
 * back to null.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShareSendFragment$$ViewBinder<T extends ShareSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
    target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
  }

  @Override public void unbind(T target) {
    target.lv_coupon = null;
  }
}
