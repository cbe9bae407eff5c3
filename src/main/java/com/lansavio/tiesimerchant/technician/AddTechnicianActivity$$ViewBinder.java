/*
 * Connects AddTechnicianActivity's view fields and click handler to its inflated layout through
 * ButterKnife. bind looks up each view id in the source and stores the cast view in the matching
 * target field. It attaches a debouncing listener to the five clickable views, so all of their
 * clicks reach the single target.onClick. unbind later clears every field that bind set. bind must
 * run after the layout has been inflated, and the target's view fields must not be used after
 * unbind.
 */
package com.lansavio.tiesimerchant.technician;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class AddTechnicianActivity$$ViewBinder<T extends AddTechnicianActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id fails the whole bind with an error
   * built from the description string, which names the field and, where there is one, the onClick
   * method. The single local view variable is reused for each lookup, so each listener is attached
   * right after its own lookup and before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The listener only forwards to target.onClick, which switches on the view id.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // processed, so a fast double tap is delivered as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast to the type of the target field.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_job_year, "field 'et_job_year'");
    target.et_job_year = finder.castView(view, R.id.et_job_year, "field 'et_job_year'");
    view = finder.findRequiredView(source, R.id.et_taidu, "field 'et_taidu'");
    target.et_taidu = finder.castView(view, R.id.et_taidu, "field 'et_taidu'");
    view = finder.findRequiredView(source, R.id.et_xingxiang, "field 'et_xingxiang'");
    target.et_xingxiang = finder.castView(view, R.id.et_xingxiang, "field 'et_xingxiang'");
    view = finder.findRequiredView(source, R.id.et_xiaoguo, "field 'et_xiaoguo'");
    target.et_xiaoguo = finder.castView(view, R.id.et_xiaoguo, "field 'et_xiaoguo'");
    view = finder.findRequiredView(source, R.id.ll_works, "field 'll_works' and method 'onClick'");
    target.ll_works = finder.castView(view, R.id.ll_works, "field 'll_works'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_works_status, "field 'tv_works_status'");
    target.tv_works_status = finder.castView(view, R.id.tv_works_status, "field 'tv_works_status'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'onClick'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_status, "field 'tv_price_status'");
    target.tv_price_status = finder.castView(view, R.id.tv_price_status, "field 'tv_price_status'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fifteen view fields so the activity no longer holds the views. The click listeners
   * that bind set stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.iv_head = null;
    target.et_name = null;
    target.et_title = null;
    target.et_job_year = null;
    target.et_taidu = null;
    target.et_xingxiang = null;
    target.et_xiaoguo = null;
    target.ll_works = null;
    target.tv_works_status = null;
    target.ll_price = null;
    target.tv_price_status = null;
    target.et_desc = null;
    target.btn_save = null;
  }
}
