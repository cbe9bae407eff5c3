/*
 * Wires MemberBalanceActivity's views for ButterKnife. bind looks up each view by id in the given
 * source, casts it to the field's declared type and stores it on the target. It also attaches
 * click listeners to the back button and the two tab labels, and all three forward to the target's
 * single onClick, which tells them apart by view id. unbind is meant to follow bind and clears
 * every field that bind set, so the target stops holding the views.
 */
package com.lansavio.tiesimerchant.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MemberBalanceActivity$$ViewBinder<T extends MemberBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so a renamed or removed id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back or on a
    // tab is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.iv_other, "field 'iv_other'");
    target.iv_other = finder.castView(view, R.id.iv_other, "field 'iv_other'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    // line_1 and line_2 are declared as plain View, so the found view is stored without a cast.
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'");
    target.lv_content = finder.castView(view, R.id.lv_content, "field 'lv_content'");
  }

  /**
   * Nulls the same nine fields that bind assigns; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.iv_other = null;
    target.tv_one = null;
    target.tv_two = null;
    target.line_1 = null;
    target.line_2 = null;
    target.lv_content = null;
  }
}
