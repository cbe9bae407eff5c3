/*
 * Binds the details screen's views for ButterKnife. bind looks up the back button, both tab labels
 * and both lists in the source, then stores them in the target's fields. Clicks on the three
 * clickable views go to the target's single onClick, which tells them apart by view id. unbind
 * clears those fields again.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GroupPurchaseActivityDetailsActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.groupPurchase.GroupPurchaseActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout, so a missing view shows up when the screen is bound.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'onClick'");
    target.tv_give = finder.castView(view, R.id.tv_give, "field 'tv_give'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_give, "field 'lv_give'");
    target.lv_give = finder.castView(view, R.id.lv_give, "field 'lv_give'");
    view = finder.findRequiredView(source, R.id.lv_finish, "field 'lv_finish'");
    target.lv_finish = finder.castView(view, R.id.lv_finish, "field 'lv_finish'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_give = null;
    target.tv_finish = null;
    target.lv_give = null;
    target.lv_finish = null;
  }
}
