/*
 * Binds SettingActivity's back icon, phone label and change-password row by resource id, and sends
 * clicks on the back icon and the row to the activity's onClick; unbind clears those three fields
 * again.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class SettingActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.my.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Both click sources use a debounced listener that forwards to one onClick, which branches on
    // the view id, so a fast double tap opens the password screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.ll_change_password, "field 'll_change_password' and method 'onClick'");
    target.ll_change_password = finder.castView(view, R.id.ll_change_password, "field 'll_change_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_phone = null;
    target.ll_change_password = null;
  }
}
