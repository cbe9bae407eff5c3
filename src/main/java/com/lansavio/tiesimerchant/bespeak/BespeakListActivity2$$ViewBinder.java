/*
 * Connects the booking list screen's views to the activity's fields by resource id. The back icon,
 * the date label and the four status tab labels all forward taps to one onClick on the activity,
 * which tells them apart by view id. The list view is bound without a listener. Every lookup is
 * required, so the layout must contain each id or bind fails; unbind nulls the fields again.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BespeakListActivity2$$ViewBinder<T extends BespeakListActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tap target gets its own debouncing listener instance, but all of them call the same
    // method. Adding a tab means binding it here and also adding a case to the activity's switch.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unuse, "field 'tv_unuse' and method 'onClick'");
    target.tv_unuse = finder.castView(view, R.id.tv_unuse, "field 'tv_unuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tv_used' and method 'onClick'");
    target.tv_used = finder.castView(view, R.id.tv_used, "field 'tv_used'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nouse, "field 'tv_nouse' and method 'onClick'");
    target.tv_nouse = finder.castView(view, R.id.tv_nouse, "field 'tv_nouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no click listener here; row taps and paging come from the adapter and the
    // loading listener set up in the activity.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_date = null;
    target.tv_unuse = null;
    target.tv_used = null;
    target.tv_cancel = null;
    target.tv_nouse = null;
    target.lv_order = null;
  }
}
