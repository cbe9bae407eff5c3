/*
 * Attaches the six views of PayBillActivity's layout to its fields and sends taps on the back icon
 * to its onClick method. Each view is required, so a missing id or a wrong type stops binding with
 * an error that names the field. unbind clears all six fields.
 */
package com.lansavio.tiesimerchant.takeFood;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class PayBillActivity$$ViewBinder<T extends PayBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener lets only one of several quick taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.is_open, "field 'is_open'");
    target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
    // The empty-state group, icon and text have no listeners; the activity fills in their text and
    // image and shows or hides ll_no_open from the switch.
    view = finder.findRequiredView(source, R.id.ll_no_open, "field 'll_no_open'");
    target.ll_no_open = finder.castView(view, R.id.ll_no_open, "field 'll_no_open'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.is_open = null;
    target.ll_no_open = null;
    target.iv_empty = null;
    target.tv_empty = null;
  }
}
