/*
 * Binds CreateActivity's seven view fields to views in the source. Clicks on iv_back, tv_is_show,
 * tv_add and btn_send go to the activity's onClick, while tv_toolbar_title, et_name and ll_goods
 * are only bound. bind has to finish before the activity's initView reads these fields.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class CreateActivity$$ViewBinder<T extends CreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the error thrown when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    // et_name is bound without a listener; submit reads its text directly.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_is_show, "field 'tv_is_show' and method 'onClick'");
    target.tv_is_show = finder.castView(view, R.id.tv_is_show, "field 'tv_is_show'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_goods gets no listener; addGoods fills it with one inflated row per goods item.
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing keeps a double tap on btn_send within one frame from calling submit twice, and so
    // from sending two requests.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The views keep their click listeners after unbind; only the activity's references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.et_name = null;
    target.tv_is_show = null;
    target.ll_goods = null;
    target.tv_add = null;
    target.btn_send = null;
  }
}
