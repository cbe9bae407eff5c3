/*
 * Wires ShortMessageActivity's views. bind looks up each required view in the source by id, casts
 * it into the matching field of the target, and attaches a debounced click listener to the back
 * arrow; unbind clears the same four fields. bind needs the layout in place first, because a
 * missing id makes the lookup fail rather than leave a field null.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class ShortMessageActivity$$ViewBinder<T extends ShortMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The back arrow's listener calls the no-argument onClick, so the clicked view is not passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_surplus_num, "field 'tv_surplus_num'");
    target.tv_surplus_num = finder.castView(view, R.id.tv_surplus_num, "field 'tv_surplus_num'");
    view = finder.findRequiredView(source, R.id.tv_month_num, "field 'tv_month_num'");
    target.tv_month_num = finder.castView(view, R.id.tv_month_num, "field 'tv_month_num'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_surplus_num = null;
    target.tv_month_num = null;
  }
}
