/*
 * Connects the search-goods screen's layout to its activity. bind looks up each view by resource
 * id in the given source and stores it in the matching field of the target. For clickable views it
 * also attaches a listener that forwards the tap to the target's single onClick dispatcher. unbind
 * clears the same twenty fields so the activity stops holding the views. Each view is stored in
 * its field before its listener is set, and a missing id makes findRequiredView fail before any
 * later field is filled.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * T is bounded to SearchGoodsActivity so the binder can assign the activity's package-private
 * fields directly, since both classes share a package.
 */
public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener below attaches to the view found just before it.
    View view;
    // The description string only feeds the error message that findRequiredView reports when the
    // id is absent from source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // A debouncing listener drops rapid repeat taps, so a double tap on back or a submit button
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click listener here; the keyboard's search action for this field is wired in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_classify, "field 'rl_classify' and method 'onClick'");
    target.rl_classify = finder.castView(view, R.id.rl_classify, "field 'rl_classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists are bound without click listeners because row taps reach the activity through
    // their adapters.
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lv_classify'");
    target.lv_classify = finder.castView(view, R.id.lv_classify, "field 'lv_classify'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_search'");
    target.lv_search = finder.castView(view, R.id.lv_search, "field 'lv_search'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    // Stored without castView because the field is declared as a plain View.
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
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
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    // Kept as a plain View but still clickable; the activity handles this tap the same way as
    // tv_cancel.
    target.view_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, and nothing more, so a field added to bind must also be
   * cleared here.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.et_search = null;
    target.iv_search = null;
    target.rl_classify = null;
    target.tv_sure = null;
    target.tv_add = null;
    target.lv_classify = null;
    target.lv_search = null;
    target.rl_root = null;
    target.tv_tip = null;
    target.line_1 = null;
    target.iv_head = null;
    target.et_content = null;
    target.btn_cancel = null;
    target.btn_ok = null;
    target.ll_dialog = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_cancel = null;
    target.view_empty = null;
  }
}
