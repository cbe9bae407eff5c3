/*
 * Connects a MarketFragment2 to the views of its inflated layout. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on the
 * target, and unbind sets the same 21 fields back to null. Seven of these views also get a
 * DebouncingOnClickListener that forwards the tap to target.onClick, which then switches on the
 * view id to decide what to open. bind has to run once the layout exists, and the fields read as
 * null again after unbind.
 */
package com.lansavio.tiesimerchant.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class MarketFragment2$$ViewBinder<T extends MarketFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup, so each castView and setOnClickListener must
    // follow the findRequiredView that fetched its own view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The description names both the field and onClick, so an error for a missing view reports
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.tv_faquan, "field 'tv_faquan' and method 'onClick'");
    target.tv_faquan = finder.castView(view, R.id.tv_faquan, "field 'tv_faquan'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap does not start the same activity twice; doClick receives the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hongbao, "field 'tv_hongbao' and method 'onClick'");
    target.tv_hongbao = finder.castView(view, R.id.tv_hongbao, "field 'tv_hongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pintuan, "field 'tv_pintuan' and method 'onClick'");
    target.tv_pintuan = finder.castView(view, R.id.tv_pintuan, "field 'tv_pintuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kanjia, "field 'tv_kanjia' and method 'onClick'");
    target.tv_kanjia = finder.castView(view, R.id.tv_kanjia, "field 'tv_kanjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sv_data and ll_data are plain containers whose visibility setData switches; they have no
    // click handling.
    view = finder.findRequiredView(source, R.id.sv_data, "field 'sv_data'");
    target.sv_data = finder.castView(view, R.id.sv_data, "field 'sv_data'");
    // The layout id is tv_data_tip but the field is tv_tip, so any error message quotes the field
    // name.
    view = finder.findRequiredView(source, R.id.tv_data_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_data_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    target.ll_data = finder.castView(view, R.id.ll_data, "field 'll_data'");
    view = finder.findRequiredView(source, R.id.tv_coupon_tip, "field 'tv_coupon_tip'");
    target.tv_coupon_tip = finder.castView(view, R.id.tv_coupon_tip, "field 'tv_coupon_tip'");
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tv_coupon_num'");
    target.tv_coupon_num = finder.castView(view, R.id.tv_coupon_num, "field 'tv_coupon_num'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    view = finder.findRequiredView(source, R.id.ll_hongbao, "field 'll_hongbao'");
    target.ll_hongbao = finder.castView(view, R.id.ll_hongbao, "field 'll_hongbao'");
    view = finder.findRequiredView(source, R.id.tv_hongbao_tip, "field 'tv_hongbao_tip'");
    target.tv_hongbao_tip = finder.castView(view, R.id.tv_hongbao_tip, "field 'tv_hongbao_tip'");
    view = finder.findRequiredView(source, R.id.tv_hongbao_num, "field 'tv_hongbao_num'");
    target.tv_hongbao_num = finder.castView(view, R.id.tv_hongbao_num, "field 'tv_hongbao_num'");
    view = finder.findRequiredView(source, R.id.ll_pintuan, "field 'll_pintuan'");
    target.ll_pintuan = finder.castView(view, R.id.ll_pintuan, "field 'll_pintuan'");
    view = finder.findRequiredView(source, R.id.tv_pintuan_tip, "field 'tv_pintuan_tip'");
    target.tv_pintuan_tip = finder.castView(view, R.id.tv_pintuan_tip, "field 'tv_pintuan_tip'");
    view = finder.findRequiredView(source, R.id.tv_pintuan_num, "field 'tv_pintuan_num'");
    target.tv_pintuan_num = finder.castView(view, R.id.tv_pintuan_num, "field 'tv_pintuan_num'");
    // From here the three ImageViews are bound the same way as the TextViews above, each with its
    // own listener forwarding to onClick.
    view = finder.findRequiredView(source, R.id.iv_news_user, "field 'iv_news_user' and method 'onClick'");
    target.iv_news_user = finder.castView(view, R.id.iv_news_user, "field 'iv_news_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_place_order, "field 'iv_place_order' and method 'onClick'");
    target.iv_place_order = finder.castView(view, R.id.iv_place_order, "field 'iv_place_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_more, "field 'iv_share_more' and method 'onClick'");
    target.iv_share_more = finder.castView(view, R.id.iv_share_more, "field 'iv_share_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view must really be a ConvenientBanner; a layout view of another type fails at this
    // cast.
    view = finder.findRequiredView(source, R.id.cycle_viewpager, "field 'cycle_viewpager'");
    target.cycle_viewpager = finder.castView(view, R.id.cycle_viewpager, "field 'cycle_viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_faquan = null;
    target.tv_hongbao = null;
    target.tv_pintuan = null;
    target.tv_kanjia = null;
    target.sv_data = null;
    target.tv_tip = null;
    target.ll_data = null;
    target.tv_coupon_tip = null;
    target.tv_coupon_num = null;
    target.ll_coupon = null;
    target.ll_hongbao = null;
    target.tv_hongbao_tip = null;
    target.tv_hongbao_num = null;
    target.ll_pintuan = null;
    target.tv_pintuan_tip = null;
    target.tv_pintuan_num = null;
    target.iv_news_user = null;
    target.iv_place_order = null;
    target.iv_share_more = null;
    target.cycle_viewpager = null;
  }
}
