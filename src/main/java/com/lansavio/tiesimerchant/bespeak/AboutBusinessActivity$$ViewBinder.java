/*
 * Binds the about-us editing screen's views into the activity's fields when it is bound, and
 * clears them again on unbind. Each view is looked up by resource id and cast to the field's
 * declared type. The back button, the save button and the bold, heading and image buttons all get
 * listeners that forward to the activity's single onClick, which then switches on the view id.
 * After unbind the activity holds no references to these views.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.richeditor.RichEditor;

public class AboutBusinessActivity$$ViewBinder<T extends AboutBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field in that error, so renaming a field or id must update both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap on save or back
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.is_open, "field 'is_open'");
    target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
    view = finder.findRequiredView(source, R.id.et_info, "field 'et_info'");
    target.et_info = finder.castView(view, R.id.et_info, "field 'et_info'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.func_ll, "field 'func_ll'");
    target.func_ll = finder.castView(view, R.id.func_ll, "field 'func_ll'");
    view = finder.findRequiredView(source, R.id.test_bold, "field 'test_bold' and method 'onClick'");
    target.test_bold = finder.castView(view, R.id.test_bold, "field 'test_bold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.test_height, "field 'test_height' and method 'onClick'");
    target.test_height = finder.castView(view, R.id.test_height, "field 'test_height'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.test_image, "field 'test_image' and method 'onClick'");
    target.test_image = finder.castView(view, R.id.test_image, "field 'test_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gv_img'");
    target.gv_img = finder.castView(view, R.id.gv_img, "field 'gv_img'");
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.is_open = null;
    target.et_info = null;
    target.et_content = null;
    target.btn_save = null;
    target.func_ll = null;
    target.test_bold = null;
    target.test_height = null;
    target.test_image = null;
    target.gv_img = null;
  }
}
