/*
 * Connects the coupon-brief editing screen's layout to its activity. bind finds each required view
 * by id in the source and casts it into the target's field of the same name: the back icon, title,
 * brief input, three preview texts and the confirm button. Only the back icon and the confirm
 * button get click listeners, and both call the target's onClick. unbind nulls all seven fields,
 * so the target must not touch them after that.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class EditBriefActivity$$ViewBinder<T extends EditBriefActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the onClick method, so a missing view
    // produces an error message that points at both uses.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_brief, "field 'et_brief'");
    target.et_brief = finder.castView(view, R.id.et_brief, "field 'et_brief'");
    // The three preview texts are bound as fields but get no click handling.
    view = finder.findRequiredView(source, R.id.tv_look_1, "field 'tv_look_1'");
    target.tv_look_1 = finder.castView(view, R.id.tv_look_1, "field 'tv_look_1'");
    view = finder.findRequiredView(source, R.id.tv_look_2, "field 'tv_look_2'");
    target.tv_look_2 = finder.castView(view, R.id.tv_look_2, "field 'tv_look_2'");
    view = finder.findRequiredView(source, R.id.tv_look_3, "field 'tv_look_3'");
    target.tv_look_3 = finder.castView(view, R.id.tv_look_3, "field 'tv_look_3'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    // The confirm button also uses a debouncing listener, so a fast double tap submits the brief
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views; only the activity's references are dropped.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.et_brief = null;
    target.tv_look_1 = null;
    target.tv_look_2 = null;
    target.tv_look_3 = null;
    target.btn_sure = null;
  }
}
