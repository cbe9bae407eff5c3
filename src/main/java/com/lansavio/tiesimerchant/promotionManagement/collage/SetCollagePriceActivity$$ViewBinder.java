/*
 * Looks up each view of SetCollagePriceActivity's layout by id and casts it into the matching
 * field, and for the back arrow, the save text and the tv_all toggle it routes clicks to the
 * activity's onClick. findRequiredView fails with the given description text when an id is missing
 * from the layout. unbind nulls all ten fields so the activity drops its view references.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class SetCollagePriceActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.collage.SetCollagePriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick second tap on back or save runs onClick once.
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
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_all is bound only as a field and gets no click listener, unlike tv_all.
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
    target.rl_all = finder.castView(view, R.id.rl_all, "field 'rl_all'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
    // et_price holds the shared price that the activity copies to every SKU when the same-price
    // toggle is on.
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.lv_spec, "field 'lv_spec'");
    target.lv_spec = finder.castView(view, R.id.lv_spec, "field 'lv_spec'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.rl_all = null;
    target.tv_all = null;
    target.iv_edit = null;
    target.et_price = null;
    target.tv_price = null;
    target.tv_num = null;
    target.lv_spec = null;
  }
}
