/*
 * Connects the banner-editing activity's fields to the views in its layout and sends their taps to
 * its `onClick`. `bind` uses ButterKnife's `Finder` to look up each view by id and cast it to the
 * field's type, then stores it on the target. Eleven of the views (back, add, the five delete
 * icons, save, the two dialog choices and cancel) also get a debouncing click listener that calls
 * `target.onClick`. `view_empty` does as well, which makes twelve listeners in all. `bind` must
 * run after the layout is inflated, so that every id can be found. `unbind` sets the same fields
 * to null and leaves the listeners on the views.
 */
package com.lansavio.tiesimerchant.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type parameter lets this binder fill the package-private fields of the activity or of any
 * subclass of it.
 */
public class EditStoreBannerActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.store.EditStoreBannerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up one at a time and stored straight into the target's fields.
   * `findRequiredView` fails on the first missing id, and the fields looked up before that id stay
   * assigned. The quoted text passed with each lookup names the field, and the method where there
   * is one, so that the failure message identifies the binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `view` is reused for every lookup, so each listener must be attached before the next lookup
    // replaces it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // This keeps actions such as save or pick from starting twice. The tap then goes to the
    // target's single `onClick`, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The size tip, the five image views, the five slot containers and the dialog container get no
    // listener. They are only shown, hidden or filled by the activity.
    view = finder.findRequiredView(source, R.id.tv_size_tip, "field 'tv_size_tip'");
    target.tv_size_tip = finder.castView(view, R.id.tv_size_tip, "field 'tv_size_tip'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.iv_img4, "field 'iv_img4'");
    target.iv_img4 = finder.castView(view, R.id.iv_img4, "field 'iv_img4'");
    view = finder.findRequiredView(source, R.id.iv_img5, "field 'iv_img5'");
    target.iv_img5 = finder.castView(view, R.id.iv_img5, "field 'iv_img5'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'rl_1'");
    target.rl_1 = finder.castView(view, R.id.rl_1, "field 'rl_1'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'rl_2'");
    target.rl_2 = finder.castView(view, R.id.rl_2, "field 'rl_2'");
    view = finder.findRequiredView(source, R.id.rl_3, "field 'rl_3'");
    target.rl_3 = finder.castView(view, R.id.rl_3, "field 'rl_3'");
    view = finder.findRequiredView(source, R.id.rl_4, "field 'rl_4'");
    target.rl_4 = finder.castView(view, R.id.rl_4, "field 'rl_4'");
    view = finder.findRequiredView(source, R.id.rl_5, "field 'rl_5'");
    target.rl_5 = finder.castView(view, R.id.rl_5, "field 'rl_5'");
    view = finder.findRequiredView(source, R.id.iv_delete_1, "field 'iv_delete_1' and method 'onClick'");
    target.iv_delete_1 = finder.castView(view, R.id.iv_delete_1, "field 'iv_delete_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_2, "field 'iv_delete_2' and method 'onClick'");
    target.iv_delete_2 = finder.castView(view, R.id.iv_delete_2, "field 'iv_delete_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_3, "field 'iv_delete_3' and method 'onClick'");
    target.iv_delete_3 = finder.castView(view, R.id.iv_delete_3, "field 'iv_delete_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_4, "field 'iv_delete_4' and method 'onClick'");
    target.iv_delete_4 = finder.castView(view, R.id.iv_delete_4, "field 'iv_delete_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_5, "field 'iv_delete_5' and method 'onClick'");
    target.iv_delete_5 = finder.castView(view, R.id.iv_delete_5, "field 'iv_delete_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button forwards to the same `onClick` as every other clickable view, and it is told
    // apart there by its id.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
    target.ll_dialog = finder.castView(view, R.id.ll_dialog, "field 'll_dialog'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is typed as a plain `View`, so no cast is needed and the view is stored directly.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    target.view_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in `bind` so the target no longer holds the views. Click listeners
   * already attached stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_size_tip = null;
    target.ll_add = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.iv_img4 = null;
    target.iv_img5 = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.rl_4 = null;
    target.rl_5 = null;
    target.iv_delete_1 = null;
    target.iv_delete_2 = null;
    target.iv_delete_3 = null;
    target.iv_delete_4 = null;
    target.iv_delete_5 = null;
    target.btn_save = null;
    target.ll_dialog = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_cancel = null;
    target.view_empty = null;
  }
}
