/*
 * Connects the booking settings screen's layout views to the activity's fields by resource id, and
 * routes taps on the back icon and the save button to the activity's single onClick, which tells
 * them apart by view id. bind must run after the layout is inflated, because every lookup is
 * required. unbind clears the same fields again.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class BespeakActivity$$ViewBinder<T extends BespeakActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id in the layout produces
    // a failure that says which binding needed it. The debouncing listener collapses rapid
    // repeated taps into one call.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_open, "field 'is_open'");
    target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
    view = finder.findRequiredView(source, R.id.ll_open, "field 'll_open'");
    target.ll_open = finder.castView(view, R.id.ll_open, "field 'll_open'");
    view = finder.findRequiredView(source, R.id.ll_no_open, "field 'll_no_open'");
    target.ll_no_open = finder.castView(view, R.id.ll_no_open, "field 'll_no_open'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.is_open = null;
    target.ll_open = null;
    target.ll_no_open = null;
    target.et_phone = null;
    target.btn_save = null;
  }
}
