/*
 * Connects the order-list screen to its activity. bind looks up eleven views by id and stores each
 * in the activity's matching field. It also gives nine of those views a click listener that
 * forwards to the activity's single onClick(View). unbind nulls the same eleven fields, so it only
 * makes sense after bind, and the fields must not be read once it has run.
 */
package com.lansavio.tiesimerchant.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The type parameter lets one binder serve MallOrderListActivity and any subclass, since every
 * write goes through the target's package-visible fields.
 */
public class MallOrderListActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.order.MallOrderListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each view is cast into its field and given its
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws, quoting this description, when no view with the id exists, so a
    // layout lacking any of these ids fails at bind time instead of leaving a null field; castView
    // likewise throws if the view is not an ImageView.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores clicks that arrive while a previous debounced click is
    // still pending, so a quick double tap on a tab or button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same handler with the clicked view, which then tells them
        // apart by view.getId().
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = (ImageView) finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_ing, "field 'tv_ing' and method 'onClick'");
    target.tv_ing = (TextView) finder.castView(view, R.id.tv_ing, "field 'tv_ing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = (TextView) finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_shipped, "field 'tv_shipped' and method 'onClick'");
    target.tv_shipped = (TextView) finder.castView(view, R.id.tv_shipped, "field 'tv_shipped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_classify, "field 'rl_classify' and method 'onClick'");
    target.rl_classify = (RelativeLayout) finder.castView(view, R.id.rl_classify, "field 'rl_classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two lists get no listener here; clicks on their rows reach the activity through the
    // adapters' item callbacks instead.
    view = (View) finder.findRequiredView(source, R.id.lv_classify, "field 'lv_classify'");
    target.lv_classify = (RecyclerView) finder.castView(view, R.id.lv_classify, "field 'lv_classify'");
    view = (View) finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = (XRecyclerView) finder.castView(view, R.id.lv_order, "field 'lv_order'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to the view tree; any later callback
    // that touches one of them gets a NullPointerException.
    target.iv_back = null;
    target.iv_search = null;
    target.tv_date = null;
    target.tv_ing = null;
    target.tv_finish = null;
    target.tv_all = null;
    target.tv_shipped = null;
    target.rl_classify = null;
    target.tv_sure = null;
    target.lv_classify = null;
    target.lv_order = null;
  }
}
