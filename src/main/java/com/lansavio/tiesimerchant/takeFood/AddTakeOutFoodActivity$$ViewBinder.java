/*
 * Attaches the eleven views of AddTakeOutFoodActivity's layout to the activity's fields and sends
 * taps on seven of them to its onClick method. bind must run after the layout is set so that each
 * id can be found. unbind later clears the same fields so the activity no longer holds those
 * views. Each lookup uses its description string only to name the field or method in the error
 * raised when a view is missing or has the wrong type.
 */
package com.lansavio.tiesimerchant.takeFood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.ZoomImageView;

public class AddTakeOutFoodActivity$$ViewBinder<T extends AddTakeOutFoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because the click listener is attached to the found
    // view, not to the cast field.
    View view;
    // findRequiredView fails if iv_back is absent from the source layout, so a layout without this
    // id stops binding here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener lets only one of several quick taps through, so a double tap does
    // not run onClick twice. Each listener passes the tapped view on so that onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, switch, tip panel and logo label are bound without click listeners; the activity
    // handles the switch through its own change listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.is_open, "field 'is_open'");
    target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
    view = finder.findRequiredView(source, R.id.rl_change, "field 'rl_change' and method 'onClick'");
    target.rl_change = finder.castView(view, R.id.rl_change, "field 'rl_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rl_tip'");
    target.rl_tip = finder.castView(view, R.id.rl_tip, "field 'rl_tip'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onClick'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'tv_logo'");
    target.tv_logo = finder.castView(view, R.id.tv_logo, "field 'tv_logo'");
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tv_look' and method 'onClick'");
    target.tv_look = finder.castView(view, R.id.tv_look, "field 'tv_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_get is cast to ZoomImageView, the field's declared type, and shares the same onClick
    // handler as the other click targets.
    view = finder.findRequiredView(source, R.id.iv_get, "field 'iv_get' and method 'onClick'");
    target.iv_get = finder.castView(view, R.id.iv_get, "field 'iv_get'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all eleven fields bound above; the click listeners set on the views are not removed
    // here.
    target.iv_back = null;
    target.tv_title = null;
    target.is_open = null;
    target.rl_change = null;
    target.rl_tip = null;
    target.iv_logo = null;
    target.btn_sure = null;
    target.iv_cancel = null;
    target.tv_logo = null;
    target.tv_look = null;
    target.iv_get = null;
  }
}
