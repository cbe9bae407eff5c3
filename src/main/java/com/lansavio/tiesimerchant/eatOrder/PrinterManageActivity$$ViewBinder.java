/*
 * Connects PrinterManageActivity's view fields to the views in its layout and routes taps on three
 * of them to the activity's onClick. bind looks up each view by id, casts it into the matching
 * field, and installs a click forwarder on the back arrow, the open button and the add button.
 * unbind nulls the same nine fields so the activity stops referencing those views.
 */
package com.lansavio.tiesimerchant.eatOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class PrinterManageActivity$$ViewBinder<T extends PrinterManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source, so every view listed here
    // must exist in the layout; the quoted description only appears in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // A DebouncingOnClickListener ignores further taps until the current main-thread pass has
    // finished, so a quick double tap cannot open two screens.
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
    view = finder.findRequiredView(source, R.id.ll_no_open, "field 'll_no_open'");
    target.ll_no_open = finder.castView(view, R.id.ll_no_open, "field 'll_no_open'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    // btn_open and tv_add_num both forward to the same onClick, which treats the two ids alike.
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'onClick'");
    target.btn_open = finder.castView(view, R.id.btn_open, "field 'btn_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on lv_printer here; taps on its rows reach the activity through the
    // adapter's item callback instead.
    view = finder.findRequiredView(source, R.id.lv_printer, "field 'lv_printer'");
    target.lv_printer = finder.castView(view, R.id.lv_printer, "field 'lv_printer'");
    view = finder.findRequiredView(source, R.id.tv_add_num, "field 'tv_add_num' and method 'onClick'");
    target.tv_add_num = finder.castView(view, R.id.tv_add_num, "field 'tv_add_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views
    // themselves.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.ll_no_open = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.btn_open = null;
    target.lv_printer = null;
    target.tv_add_num = null;
  }
}
