/*
 * Wires the views of MineFragment2's layout to the fragment. bind looks up each id in the source
 * through the ButterKnife finder and stores the cast view in the matching target field. For
 * clickable ids it also attaches a listener that forwards to the fragment's single onClick. unbind
 * clears the same fields, so the fragment must not read them between unbind and the next bind.
 */
package com.lansavio.tiesimerchant.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.CircleImageView;

public class MineFragment2$$ViewBinder<T extends MineFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails, with the given description in its message, when the id is missing
   * from the inflated layout, so every id used here must exist in the fragment's layout. Ten views
   * get a click listener and eleven are stored in fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each field assignment reads it before the next findRequiredView
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onClick'");
    target.tv_kefu = finder.castView(view, R.id.tv_kefu, "field 'tv_kefu'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession and then calls
    // doClick. Every view routes to the same target.onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_store, "field 'll_store' and method 'onClick'");
    target.ll_store = finder.castView(view, R.id.ll_store, "field 'll_store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bangding, "field 'll_bangding' and method 'onClick'");
    target.ll_bangding = finder.castView(view, R.id.ll_bangding, "field 'll_bangding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This status label only displays text, so it is stored without a click listener;
    // tv_zizhi_status below is handled the same way.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_zizhi, "field 'll_zizhi' and method 'onClick'");
    target.ll_zizhi = finder.castView(view, R.id.ll_zizhi, "field 'll_zizhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zizhi_status, "field 'tv_zizhi_status'");
    target.tv_zizhi_status = finder.castView(view, R.id.tv_zizhi_status, "field 'tv_zizhi_status'");
    view = finder.findRequiredView(source, R.id.ll_deal, "field 'll_deal' and method 'onClick'");
    target.ll_deal = finder.castView(view, R.id.ll_deal, "field 'll_deal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work, "field 'll_work' and method 'onClick'");
    target.ll_work = finder.castView(view, R.id.ll_work, "field 'll_work'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quit button only triggers onClick and is kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_quit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eleven stored fields; the listeners set in bind stay on the views and still hold a
   * reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.tv_kefu = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.ll_store = null;
    target.ll_bangding = null;
    target.tv_status = null;
    target.ll_zizhi = null;
    target.tv_zizhi_status = null;
    target.ll_deal = null;
    target.ll_work = null;
  }
}
