/*
 * Binds ShopManageActivity's layout views to its fields and click handling through ButterKnife.
 * bind finds each view by resource id in the given source and stores it in the matching target
 * field. For the clickable views it also attaches a listener that forwards to the target's
 * onClick, which switches on the view id. unbind clears the same ten fields, so bind must run
 * first and the target must not use those fields after unbind.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.ViewPagerSlide;

/**
 * The binder is typed on the activity, so it can assign the activity's package-visible fields
 * directly; T may be the activity or a subclass.
 */
public class ShopManageActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.ShopManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. Each field is assigned, and its listener attached,
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is missing from the layout and uses this description
    // string in the message. A layout missing any of these ids therefore fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops further clicks until the previous one has been handled, so a
    // quick double tap on back or create runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
    target.tv_switch = finder.castView(view, R.id.tv_switch, "field 'tv_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_tip is only stored. It gets no listener, since it is not in the @OnClick list.
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
    target.iv_tip = finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tv_create' and method 'onClick'");
    target.tv_create = finder.castView(view, R.id.tv_create, "field 'tv_create'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'tv_classify' and method 'onClick'");
    target.tv_classify = finder.castView(view, R.id.tv_classify, "field 'tv_classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
    target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_groom, "field 'tv_groom' and method 'onClick'");
    target.tv_groom = finder.castView(view, R.id.tv_groom, "field 'tv_groom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onClick'");
    target.tv_goods = finder.castView(view, R.id.tv_goods, "field 'tv_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_goods, "field 'vp_goods'");
    target.vp_goods = finder.castView(view, R.id.vp_goods, "field 'vp_goods'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
    // iv_search is looked up only for its click; no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the target no longer reaches these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_switch = null;
    target.iv_tip = null;
    target.tv_create = null;
    target.tv_classify = null;
    target.tv_order = null;
    target.tv_groom = null;
    target.tv_goods = null;
    target.vp_goods = null;
    target.lv_goods = null;
  }
}
