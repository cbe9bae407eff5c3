/*
 * Wires MemberListActivity's views for ButterKnife. bind finds each view by id in the source,
 * casts it to the field's type and stores it on the target. Only the back button gets a click
 * listener, which forwards to the target's onClick. unbind clears every field that bind assigned.
 */
package com.lansavio.tiesimerchant.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.CircleImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MemberListActivity$$ViewBinder<T extends MemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing iv_back reports which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops rapid repeat taps, so finish is reached once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_result, "field 'll_search_result'");
    target.ll_search_result = finder.castView(view, R.id.ll_search_result, "field 'll_search_result'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    // line_1 is a plain View field, so no cast is needed.
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.lv_member, "field 'lv_member'");
    target.lv_member = finder.castView(view, R.id.lv_member, "field 'lv_member'");
  }

  /**
   * Clears the same nine fields that bind sets; keep both lists in step when views are added.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.ll_search_result = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_time = null;
    target.line_1 = null;
    target.tv_balance = null;
    target.lv_member = null;
  }
}
