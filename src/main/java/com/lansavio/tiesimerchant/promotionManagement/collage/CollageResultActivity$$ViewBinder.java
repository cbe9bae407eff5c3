/*
 * Connects the result screen's views to its activity. bind looks each view up by id in the given
 * source, stores it in the matching field of the target, and gives the eight tab and back views a
 * click listener that forwards to the target's onClick. unbind clears every field that bind set,
 * so the activity must not use those fields after it runs.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * Works for the activity or any subclass of it. The target's bound fields and its onClick have to
 * be reachable from this package.
 */
public class CollageResultActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.collage.CollageResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. The description string names the field, and the method when there
    // is one, for the error raised if the id is not found in the source view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The library's debouncing listener ignores a quick second tap right after the first. Every
    // clickable view shares the one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back2, "field 'iv_back2' and method 'onClick'");
    target.iv_back2 = finder.castView(view, R.id.iv_back2, "field 'iv_back2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The counter text views and the layout containers are only stored, with no listener.
    view = finder.findRequiredView(source, R.id.tv_activity_num, "field 'tv_activity_num'");
    target.tv_activity_num = finder.castView(view, R.id.tv_activity_num, "field 'tv_activity_num'");
    view = finder.findRequiredView(source, R.id.tv_user_num, "field 'tv_user_num'");
    target.tv_user_num = finder.castView(view, R.id.tv_user_num, "field 'tv_user_num'");
    view = finder.findRequiredView(source, R.id.tv_success_num, "field 'tv_success_num'");
    target.tv_success_num = finder.castView(view, R.id.tv_success_num, "field 'tv_success_num'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'll_toolbar'");
    target.ll_toolbar = finder.castView(view, R.id.ll_toolbar, "field 'll_toolbar'");
    view = finder.findRequiredView(source, R.id.tv_activity2, "field 'tv_activity2' and method 'onClick'");
    target.tv_activity2 = finder.castView(view, R.id.tv_activity2, "field 'tv_activity2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline views are kept as plain View fields, so no cast is needed; setSelectTab
    // toggles their visibility.
    view = finder.findRequiredView(source, R.id.line_11, "field 'line_11'");
    target.line_11 = view;
    view = finder.findRequiredView(source, R.id.tv_unsend2, "field 'tv_unsend2' and method 'onClick'");
    target.tv_unsend2 = finder.castView(view, R.id.tv_unsend2, "field 'tv_unsend2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_22, "field 'line_22'");
    target.line_22 = view;
    view = finder.findRequiredView(source, R.id.tv_finish2, "field 'tv_finish2' and method 'onClick'");
    target.tv_finish2 = finder.castView(view, R.id.tv_finish2, "field 'tv_finish2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_33, "field 'line_33'");
    target.line_33 = view;
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'tv_activity' and method 'onClick'");
    target.tv_activity = finder.castView(view, R.id.tv_activity, "field 'tv_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.tv_unsend, "field 'tv_unsend' and method 'onClick'");
    target.tv_unsend = finder.castView(view, R.id.tv_unsend, "field 'tv_unsend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_3 = view;
    // The pager is only stored here; the activity gives it an adapter and resizes its height in
    // its own code.
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_content'");
    target.vp_content = finder.castView(view, R.id.vp_content, "field 'vp_content'");
  }

  /**
   * Nulls the same fields bind filled. The listeners set on the views themselves are left in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.iv_back2 = null;
    target.tv_activity_num = null;
    target.tv_user_num = null;
    target.tv_success_num = null;
    target.scrollView = null;
    target.rl_title = null;
    target.ll_toolbar = null;
    target.tv_activity2 = null;
    target.line_11 = null;
    target.tv_unsend2 = null;
    target.line_22 = null;
    target.tv_finish2 = null;
    target.line_33 = null;
    target.tv_activity = null;
    target.line_1 = null;
    target.tv_unsend = null;
    target.line_2 = null;
    target.tv_finish = null;
    target.line_3 = null;
    target.vp_content = null;
  }
}
