/*
 * Connects the group-buy detail screen's eight views to the fields of the activity being bound,
 * and later detaches them. bind looks up each view by id in the source, casts it into the matching
 * field, and gives only the back image a click listener, which forwards to target.onClick. unbind
 * clears the same eight fields. The activity must not touch these fields before bind has run or
 * after unbind.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class GroupPurchaseUseDetailsActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.groupPurchase.GroupPurchaseUseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup. The text passed with each id names the
    // field, and ButterKnife uses it in the error it raises when the layout has no view with that
    // id.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debounced listener calls doClick with the clicked view. doClick hands it to
    // target.onClick, whose switch on the view id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_food, "field 'iv_food'");
    target.iv_food = finder.castView(view, R.id.iv_food, "field 'iv_food'");
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'tv_food_name'");
    target.tv_food_name = finder.castView(view, R.id.tv_food_name, "field 'tv_food_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_goods_info, "field 'tv_goods_info'");
    target.tv_goods_info = finder.castView(view, R.id.tv_goods_info, "field 'tv_goods_info'");
    view = finder.findRequiredView(source, R.id.tv_goods_remark, "field 'tv_goods_remark'");
    target.tv_goods_remark = finder.castView(view, R.id.tv_goods_remark, "field 'tv_goods_remark'");
    view = finder.findRequiredView(source, R.id.ll_goods_img, "field 'll_goods_img'");
    target.ll_goods_img = finder.castView(view, R.id.ll_goods_img, "field 'll_goods_img'");
  }

  /**
   * unbind clears exactly the fields that bind set, so the activity keeps no references to its
   * views afterwards.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.iv_food = null;
    target.tv_food_name = null;
    target.tv_price = null;
    target.tv_goods_info = null;
    target.tv_goods_remark = null;
    target.ll_goods_img = null;
  }
}
