/*
 * Binds CollageManageActivity's views into its package-visible fields and connects ten of them to
 * the activity's single onClick method, following ButterKnife's ViewBinder contract. bind looks up
 * each id in the given source, stores the view in the matching field and, for clickable ids,
 * attaches a listener that forwards the click. unbind reverses only the field assignments, so it
 * must run after bind and before the fields are read again. The activity's @Bind and @OnClick
 * annotations must list the same ids and fields that appear here.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.JudgeNestedScrollView;

/**
 * Type parameter T lets the same binder serve CollageManageActivity or a subclass, since it only
 * touches fields and the onClick method declared on CollageManageActivity.
 */
public class CollageManageActivity$$ViewBinder<T extends CollageManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup is paired with its own field assignment
    // before the variable is overwritten.
    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than as a later null dereference. The text argument names the field and method
    // and only appears in that error message.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView converts the found View to the field's declared type (ImageView here), failing with
    // the same kind of message if the layout holds a different widget type.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The
    // forwarded view lets onClick switch on its id, which is how one method serves all ten
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back2, "field 'iv_back2' and method 'onClick'");
    target.iv_back2 = finder.castView(view, R.id.iv_back2, "field 'iv_back2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'onClick'");
    target.tv_new = finder.castView(view, R.id.tv_new, "field 'tv_new'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three count views and the layout containers below are bound without listeners because
    // they are not in the activity's @OnClick list.
    view = (View) finder.findRequiredView(source, R.id.tv_activity_num, "field 'tv_activity_num'");
    target.tv_activity_num = finder.castView(view, R.id.tv_activity_num, "field 'tv_activity_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_num, "field 'tv_user_num'");
    target.tv_user_num = finder.castView(view, R.id.tv_user_num, "field 'tv_user_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_success_num, "field 'tv_success_num'");
    target.tv_success_num = finder.castView(view, R.id.tv_success_num, "field 'tv_success_num'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = (View) finder.findRequiredView(source, R.id.ll_toolbar, "field 'll_toolbar'");
    target.ll_toolbar = finder.castView(view, R.id.ll_toolbar, "field 'll_toolbar'");
    // The ids ending in 2 form a second copy of the tab row. Both copies are bound to the same
    // onClick, so either row switches tabs.
    view = (View) finder.findRequiredView(source, R.id.tv_activity2, "field 'tv_activity2' and method 'onClick'");
    target.tv_activity2 = finder.castView(view, R.id.tv_activity2, "field 'tv_activity2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_11, "field 'line_11'");
    // Divider fields are declared as plain View, so no castView is needed and the found view is
    // assigned directly.
    target.line_11 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_unsend2, "field 'tv_unsend2' and method 'onClick'");
    target.tv_unsend2 = finder.castView(view, R.id.tv_unsend2, "field 'tv_unsend2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_22, "field 'line_22'");
    target.line_22 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_finish2, "field 'tv_finish2' and method 'onClick'");
    target.tv_finish2 = finder.castView(view, R.id.tv_finish2, "field 'tv_finish2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_33, "field 'line_33'");
    target.line_33 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_activity, "field 'tv_activity' and method 'onClick'");
    target.tv_activity = finder.castView(view, R.id.tv_activity, "field 'tv_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_1 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_unsend, "field 'tv_unsend' and method 'onClick'");
    target.tv_unsend = finder.castView(view, R.id.tv_unsend, "field 'tv_unsend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_3 = view;
    // vp_content is bound last; the activity resizes it through its layout params after binding.
    view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'vp_content'");
    target.vp_content = finder.castView(view, R.id.vp_content, "field 'vp_content'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the 23 fields that bind assigned, releasing the activity's references to the
    // views. The click listeners stay attached to the views themselves.
    target.iv_back = null;
    target.iv_back2 = null;
    target.btn_add = null;
    target.tv_new = null;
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
