/*
 * Binds the sales-order fragment's layout to its view fields and routes taps on three of its tabs
 * to the fragment's onClick. bind looks up each id in the source through the Finder, casts the
 * view to the field's type and assigns it, while unbind sets all six fields back to null. The
 * strings passed to the Finder only name the field and method for its error messages.
 */
package com.lansavio.tiesimerchant.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SalesOrderFragment$$ViewBinder<T extends SalesOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = (LinearLayout) finder.castView(view, R.id.ll_order, "field 'll_order'");
    view = (View) finder.findRequiredView(source, R.id.tv_unpay, "field 'tv_unpay' and method 'onClick'");
    target.tv_unpay = (TextView) finder.castView(view, R.id.tv_unpay, "field 'tv_unpay'");
    // The debouncing listener forwards a tap to onClick but drops rapid repeat taps, so a double
    // tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_unverif, "field 'tv_unverif' and method 'onClick'");
    target.tv_unverif = (TextView) finder.castView(view, R.id.tv_unverif, "field 'tv_unverif'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel is bound but gets no listener, so tapping it never reaches onClick.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = (View) finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = (XRecyclerView) finder.castView(view, R.id.lv_order, "field 'lv_order'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ll_order = null;
    target.tv_unpay = null;
    target.tv_unverif = null;
    target.tv_finish = null;
    target.tv_cancel = null;
    target.lv_order = null;
  }
}
