/*
 * Binds the order search screen's layout to SearchOrderActivity's fields and sends taps on the
 * back button, the search icon and the result panel to its onClick. Each view is found by id in
 * the source, cast to its field's type and assigned; three of the seven also get a debouncing
 * click listener that forwards to onClick.
 */
package com.lansavio.tiesimerchant.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class SearchOrderActivity$$ViewBinder<T extends SearchOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button's tap goes to the same onClick as the search icon and result panel; onClick
    // tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = (ImageView) finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result panel itself is clickable, which is how a found order is opened.
    view = (View) finder.findRequiredView(source, R.id.ll_search_result, "field 'll_search_result' and method 'onClick'");
    target.ll_search_result = (FrameLayout) finder.castView(view, R.id.ll_search_result, "field 'll_search_result'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three text views that show the found order only get fields, no listeners.
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = (TextView) finder.castView(view, R.id.tv_info, "field 'tv_info'");
  }

  /**
   * Drops the references to all seven views; listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_search = null;
    target.iv_search = null;
    target.ll_search_result = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_info = null;
  }
}
