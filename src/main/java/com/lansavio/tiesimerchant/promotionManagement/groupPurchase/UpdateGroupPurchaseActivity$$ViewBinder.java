/*
 * Connects the category-editing screen's eleven views to the matching fields of the activity being
 * bound. bind finds each view by id in the source and casts it into its field. Five of them get
 * debounced click listeners that call target.onClick with the clicked view: back, save text, add
 * row, overlay root and OK button. btn_sure and btn_cancel are stored as fields with no listener.
 * unbind clears all eleven fields, so they must not be read again until the next bind.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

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

public class UpdateGroupPurchaseActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.groupPurchase.UpdateGroupPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Back click is forwarded to onClick, which finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    // The save text is forwarded to onClick, which returns the edited list as the activity result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The RecyclerView gets no listener here, because its item clicks come through the adapter's
    // own callback interface.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    // The add row is forwarded to onClick, which opens the name panel in add mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root' and method 'onClick'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    // A click on the overlay root is forwarded to onClick, which hides the panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // btn_cancel is bound only as a field. The activity hides it and never listens to it.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    // The OK button is forwarded to onClick, which checks the typed name and then either renames
    // or adds a category.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind set them, covering every view it bound.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_other = null;
    target.lv_goods = null;
    target.ll_add = null;
    target.btn_sure = null;
    target.rl_root = null;
    target.tv_tip = null;
    target.et_content = null;
    target.btn_cancel = null;
    target.btn_ok = null;
  }
}
