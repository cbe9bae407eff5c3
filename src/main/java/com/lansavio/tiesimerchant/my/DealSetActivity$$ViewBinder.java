/*
 * Binds the twelve views of the trade-settings screen onto the activity's fields and hooks six of
 * them to the activity's onClick: back, save text, fare row, time row, the time overlay and its
 * confirm button. Each lookup fails at bind time if the id is missing or the view has a different
 * type, so the layout and the activity's field types must agree. unbind nulls every one of the
 * twelve fields so the activity keeps no view references once it is unbound.
 */
package com.lansavio.tiesimerchant.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class DealSetActivity$$ViewBinder<T extends DealSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error thrown when the view is absent, naming both the
    // field and the click method that depend on it.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    // The activity labels this view with the save string, and a click on it triggers the upload of
    // the settings.
    view = (View) finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = (TextView) finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_set_fare, "field 'll_set_fare' and method 'onClick'");
    target.ll_set_fare = (LinearLayout) finder.castView(view, R.id.ll_set_fare, "field 'll_set_fare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_fare, "field 'tv_fare'");
    target.tv_fare = (TextView) finder.castView(view, R.id.tv_fare, "field 'tv_fare'");
    view = (View) finder.findRequiredView(source, R.id.ll_set_time, "field 'll_set_time' and method 'onClick'");
    target.ll_set_time = (LinearLayout) finder.castView(view, R.id.ll_set_time, "field 'll_set_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // ll_go_store and tv_status are bound but get no click listener, so taps on them do not reach
    // onClick through this binder.
    view = (View) finder.findRequiredView(source, R.id.ll_go_store, "field 'll_go_store'");
    target.ll_go_store = (LinearLayout) finder.castView(view, R.id.ll_go_store, "field 'll_go_store'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    // A click on the overlay container itself reaches onClick, where the activity hides it. tv_ok
    // gets its own listener to confirm the choice.
    view = (View) finder.findRequiredView(source, R.id.rl_choose_time, "field 'rl_choose_time' and method 'onClick'");
    target.rl_choose_time = (RelativeLayout) finder.castView(view, R.id.rl_choose_time, "field 'rl_choose_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = (TextView) finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView fails if the view with this id is not a RecyclerView.
    view = (View) finder.findRequiredView(source, R.id.lv_time, "field 'lv_time'");
    target.lv_time = (RecyclerView) finder.castView(view, R.id.lv_time, "field 'lv_time'");
  }

  /**
   * Only the references are dropped; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.ll_set_fare = null;
    target.tv_fare = null;
    target.ll_set_time = null;
    target.tv_time = null;
    target.ll_go_store = null;
    target.tv_status = null;
    target.rl_choose_time = null;
    target.tv_ok = null;
    target.lv_time = null;
  }
}
