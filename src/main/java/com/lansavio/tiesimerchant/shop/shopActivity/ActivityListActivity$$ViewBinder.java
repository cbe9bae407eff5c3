/*
 * Connects ActivityListActivity's annotated fields to views in its inflated layout and sends
 * clicks to its onClick. bind finds each required view by id in source, casts it to the field's
 * type and stores it on the target. The back, save, add and sort views also get a debouncing
 * listener that forwards the clicked view to target.onClick. unbind nulls the same seven fields.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityListActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopActivity.ActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view has another type; the quoted text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The listener goes on the view just found, so each setOnClickListener must come right after
    // the lookup of its own id. DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        // target is final so the anonymous listener can capture it; all four views share one
        // onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
    target.ll_bottom_bar = finder.castView(view, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
    view = finder.findRequiredView(source, R.id.tv_add_goods, "field 'tv_add_goods' and method 'onClick'");
    target.tv_add_goods = finder.castView(view, R.id.tv_add_goods, "field 'tv_add_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_goods, "field 'tv_order_goods' and method 'onClick'");
    target.tv_order_goods = finder.castView(view, R.id.tv_order_goods, "field 'tv_order_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lv_classify'");
    target.lv_classify = finder.castView(view, R.id.lv_classify, "field 'lv_classify'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.ll_bottom_bar = null;
    target.tv_add_goods = null;
    target.tv_order_goods = null;
    target.lv_classify = null;
  }
}
