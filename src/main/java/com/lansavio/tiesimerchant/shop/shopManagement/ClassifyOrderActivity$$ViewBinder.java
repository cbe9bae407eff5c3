/*
 * Binds the category-order screen's toolbar views and list by id into the activity, and sends back
 * and save clicks to its onClick(View). findRequiredView throws when an id is missing from source,
 * and castView converts each view to its field's type.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ClassifyOrderActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.ClassifyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lv_classify'");
    target.lv_classify = finder.castView(view, R.id.lv_classify, "field 'lv_classify'");
    // The save button is looked up only so the debounced click handler can be attached. It has no
    // field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the four bound fields; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.lv_classify = null;
  }
}
