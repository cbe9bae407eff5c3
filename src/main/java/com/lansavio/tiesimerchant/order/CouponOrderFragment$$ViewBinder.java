/*
 * ButterKnife binder for CouponOrderFragment. bind finds five required views by id and casts each
 * into the fragment field of the same name. It wires three of them to the fragment's onClick
 * through debouncing listeners. unbind nulls the same five fields. findRequiredView fails when an
 * id is absent from the layout, so the layout must contain all five.
 */
package com.lansavio.tiesimerchant.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponOrderFragment$$ViewBinder<T extends CouponOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, so each listener is attached to the view that was
    // just found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_unpay, "field 'tv_unpay' and method 'onClick'");
    target.tv_unpay = (TextView) finder.castView(view, R.id.tv_unpay, "field 'tv_unpay'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unverif, "field 'tv_unverif' and method 'onClick'");
    target.tv_unverif = (TextView) finder.castView(view, R.id.tv_unverif, "field 'tv_unverif'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel gets no listener, matching the fragment's @OnClick list, which leaves it out.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = (XRecyclerView) finder.castView(view, R.id.lv_order, "field 'lv_order'");
  }

  /**
   * Drops the view references so the fragment stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_unpay = null;
    target.tv_unverif = null;
    target.tv_finish = null;
    target.tv_cancel = null;
    target.lv_order = null;
  }
}
