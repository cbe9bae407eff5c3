/*
 * Binds the views of EditMealContentActivity to its fields. Clicks on the back and confirm buttons
 * are routed to its onClick. unbind clears every field that bind set.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class EditMealContentActivity$$ViewBinder<T extends EditMealContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing from the layout. Only iv_back and btn_sure receive
   * debounced click listeners, and both forward to target.onClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_true_price, "field 'et_true_price'");
    target.et_true_price = finder.castView(view, R.id.et_true_price, "field 'et_true_price'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the view references so the activity stops holding its layout.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.et_true_price = null;
    target.et_content = null;
    target.btn_sure = null;
  }
}
