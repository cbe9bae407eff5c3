/*
 * Looks up each view the activity needs in the inflated layout and stores it in the matching
 * field. For the six clickable views it also attaches a DebouncingOnClickListener that forwards to
 * the activity's onClick. Every view goes through findRequiredView, so a layout missing any of
 * these ids fails at bind time instead of leaving a field null. unbind clears every field that
 * bind set.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class BargainManageActivity$$ViewBinder<T extends BargainManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once; all six listeners share that one onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tv_create' and method 'onClick'");
    target.tv_create = finder.castView(view, R.id.tv_create, "field 'tv_create'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bargain_num, "field 'tv_bargain_num'");
    target.tv_bargain_num = finder.castView(view, R.id.tv_bargain_num, "field 'tv_bargain_num'");
    view = finder.findRequiredView(source, R.id.tv_user_num, "field 'tv_user_num'");
    target.tv_user_num = finder.castView(view, R.id.tv_user_num, "field 'tv_user_num'");
    view = finder.findRequiredView(source, R.id.tv_success_num, "field 'tv_success_num'");
    target.tv_success_num = finder.castView(view, R.id.tv_success_num, "field 'tv_success_num'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'tv_activity' and method 'onClick'");
    target.tv_activity = finder.castView(view, R.id.tv_activity, "field 'tv_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_1, line_2 and line_3 are declared as plain View, so they are assigned without castView.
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
    // vp_content is cast to the ViewPager type of its field, which hosts the three list pages.
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_content'");
    target.vp_content = finder.castView(view, R.id.vp_content, "field 'vp_content'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind; the click listeners stay attached to the views themselves.
    target.iv_back = null;
    target.tv_create = null;
    target.tv_bargain_num = null;
    target.tv_user_num = null;
    target.tv_success_num = null;
    target.btn_add = null;
    target.tv_activity = null;
    target.line_1 = null;
    target.tv_unsend = null;
    target.line_2 = null;
    target.tv_finish = null;
    target.line_3 = null;
    target.vp_content = null;
  }
}
