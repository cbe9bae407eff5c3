/*
 * Wires a MainActivity's views to its fields and click handler. bind looks up fourteen ids in
 * source through the given Finder, casts each view to the field's type and stores it on target;
 * unbind clears those same fields. Six of the views also get a click listener forwarding to
 * target.onClick: the tip panel, its two buttons and the three navigation containers. There the
 * view id decides the action. Names and ids match MainActivity's @Bind and @OnClick declarations,
 * so renaming either side means changing both.
 */
package com.lansavio.tiesimerchant.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * T is bounded by MainActivity, so a subclass instance can be bound too. Only the package-visible
 * fields it inherits are touched.
 */
public class MainActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found, so
    // it must come right after its own lookup and before the next one.
    View view;
    // findRequiredView reports an error carrying the quoted description when the id is absent from
    // source. A layout lacking any of these ids therefore stops binding there.
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rl_tip' and method 'onClick'");
    target.rl_tip = finder.castView(view, R.id.rl_tip, "field 'rl_tip'");
    // DebouncingOnClickListener ignores clicks arriving before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_result gets no listener; MainActivity only writes the reject message into it.
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
    // The navigation containers are clickable. Their icon and label children are bound only so
    // MainActivity can switch their enabled state.
    view = finder.findRequiredView(source, R.id.ll_navigation_main, "field 'll_navigation_main' and method 'onClick'");
    target.ll_navigation_main = finder.castView(view, R.id.ll_navigation_main, "field 'll_navigation_main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one only assign the field and attach nothing.
    view = finder.findRequiredView(source, R.id.iv_navigation_main, "field 'iv_navigation_main'");
    target.iv_navigation_main = finder.castView(view, R.id.iv_navigation_main, "field 'iv_navigation_main'");
    view = finder.findRequiredView(source, R.id.tv_navigation_main, "field 'tv_navigation_main'");
    target.tv_navigation_main = finder.castView(view, R.id.tv_navigation_main, "field 'tv_navigation_main'");
    view = finder.findRequiredView(source, R.id.ll_navigation_market, "field 'll_navigation_market' and method 'onClick'");
    target.ll_navigation_market = finder.castView(view, R.id.ll_navigation_market, "field 'll_navigation_market'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_navigation_market, "field 'iv_navigation_market'");
    target.iv_navigation_market = finder.castView(view, R.id.iv_navigation_market, "field 'iv_navigation_market'");
    view = finder.findRequiredView(source, R.id.tv_navigation_market, "field 'tv_navigation_market'");
    target.tv_navigation_market = finder.castView(view, R.id.tv_navigation_market, "field 'tv_navigation_market'");
    view = finder.findRequiredView(source, R.id.ll_navigation_mine, "field 'll_navigation_mine' and method 'onClick'");
    target.ll_navigation_mine = finder.castView(view, R.id.ll_navigation_mine, "field 'll_navigation_mine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_navigation_mine, "field 'iv_navigation_mine'");
    target.iv_navigation_mine = finder.castView(view, R.id.iv_navigation_mine, "field 'iv_navigation_mine'");
    view = finder.findRequiredView(source, R.id.tv_navigation_mine, "field 'tv_navigation_mine'");
    target.tv_navigation_mine = finder.castView(view, R.id.tv_navigation_mine, "field 'tv_navigation_mine'");
  }

  /**
   * Nulls all fourteen fields set in bind, so the target no longer refers to those views.
   * Listeners already set on the views remain on them.
   */
  @Override
  public void unbind(T target) {
    target.rl_tip = null;
    target.tv_result = null;
    target.btn_cancel = null;
    target.btn_ok = null;
    target.fl_content = null;
    target.ll_navigation_main = null;
    target.iv_navigation_main = null;
    target.tv_navigation_main = null;
    target.ll_navigation_market = null;
    target.iv_navigation_market = null;
    target.tv_navigation_market = null;
    target.ll_navigation_mine = null;
    target.iv_navigation_mine = null;
    target.tv_navigation_mine = null;
  }
}
