/*
 * Wires WorkSetActivity's views. bind finds twelve required views by id in the source and stores
 * each in the target, and gives the back arrow and tv_other a debounced listener that both call
 * onClick(View). unbind nulls the same twelve fields so the target no longer holds the views.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class WorkSetActivity$$ViewBinder<T extends WorkSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method it feeds, and ButterKnife puts it in
    // the error it raises when the id is absent from the layout.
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
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    // The save label shares onClick with the back arrow, and the target branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bespeak, "field 'll_bespeak'");
    target.ll_bespeak = finder.castView(view, R.id.ll_bespeak, "field 'll_bespeak'");
    // Each module row is a LinearLayout plus its Switch, followed by a divider.
    view = finder.findRequiredView(source, R.id.is_open, "field 'is_open'");
    target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    // The dividers are declared as plain View, so the found view is stored directly without a
    // cast.
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.ll_food, "field 'll_food'");
    target.ll_food = finder.castView(view, R.id.ll_food, "field 'll_food'");
    view = finder.findRequiredView(source, R.id.is_open_food, "field 'is_open_food'");
    target.is_open_food = finder.castView(view, R.id.is_open_food, "field 'is_open_food'");
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.ll_mall, "field 'll_mall'");
    target.ll_mall = finder.castView(view, R.id.ll_mall, "field 'll_mall'");
    view = finder.findRequiredView(source, R.id.is_open_mall, "field 'is_open_mall'");
    target.is_open_mall = finder.castView(view, R.id.is_open_mall, "field 'is_open_mall'");
    view = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_3 = view;
  }

  /**
   * Every field set in bind is cleared here, dividers included, so none of the twelve is left
   * pointing at an unbound view.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.ll_bespeak = null;
    target.is_open = null;
    target.line_1 = null;
    target.ll_food = null;
    target.is_open_food = null;
    target.line_2 = null;
    target.ll_mall = null;
    target.is_open_mall = null;
    target.line_3 = null;
  }
}
