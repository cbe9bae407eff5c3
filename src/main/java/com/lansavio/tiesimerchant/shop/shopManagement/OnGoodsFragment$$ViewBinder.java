/*
 * Looks up the fragment's two views by id in the given source, casts them and stores them in the
 * target's fields; unbind later nulls both fields so the fragment no longer holds those views.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OnGoodsFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.OnGoodsFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
  }

  /**
   * Only clears the two field references; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.ll_type = null;
    target.lv_goods = null;
  }
}
