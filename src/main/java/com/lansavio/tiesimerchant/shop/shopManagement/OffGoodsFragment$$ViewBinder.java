/*
 * Binds the fragment's two list views: bind finds each required view by id, casts it to the
 * field's type and stores it on the target fragment.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OffGoodsFragment$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.OffGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = (RecyclerView) finder.castView(view, R.id.ll_type, "field 'll_type'");
    view = (View) finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = (XRecyclerView) finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields on unbind drops the fragment's hold on the views.
    target.ll_type = null;
    target.lv_goods = null;
  }
}
