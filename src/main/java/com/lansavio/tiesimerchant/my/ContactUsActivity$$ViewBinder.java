/*
 * Looks up each view of the contact form in the given source, casts it to the matching field type
 * on the target activity and stores it there. It then routes clicks on the back icon and on both
 * buttons to the activity's single onClick. bind has to run before the activity touches any of
 * these fields. unbind clears all eight fields so the activity stops holding the views.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field and method for the error that ButterKnife throws if this
    // id is missing from the layout, so a bad layout fails here at bind time instead of later as a
    // null field.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // All three listeners are debouncing, so repeated taps in quick succession reach onClick once.
    // The anonymous listener captures target, which is why the parameter is declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_city, "field 'et_city'");
    target.et_city = (EditText) finder.castView(view, R.id.et_city, "field 'et_city'");
    view = (View) finder.findRequiredView(source, R.id.et_question, "field 'et_question'");
    target.et_question = (EditText) finder.castView(view, R.id.et_question, "field 'et_question'");
    view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = (Button) finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_tip, "field 'rl_tip'");
    target.rl_tip = (RelativeLayout) finder.castView(view, R.id.rl_tip, "field 'rl_tip'");
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.et_phone = null;
    target.et_city = null;
    target.et_question = null;
    target.btn_sure = null;
    target.rl_tip = null;
    target.btn_ok = null;
  }
}
