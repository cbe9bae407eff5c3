/*
 * Connects a CreateGoodsActivity instance to the views of its inflated layout, and later takes
 * them away again. bind looks up each layout id through the ButterKnife Finder, casts the view to
 * the declared field type and stores it on the target. For ids that also carry a click binding, it
 * attaches a debouncing listener that forwards the click to target.onClick, where a switch on the
 * view id chooses the action. unbind nulls every field that bind set, so it belongs after bind,
 * and it clears only the field references, never the listeners.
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
 * Reads and writes the activity's package-private fields and calls its package-private onClick,
 * which compiles only because this class is declared in the activity's own package; T lets it
 * serve CreateGoodsActivity or any subclass of it.
 */
public class CreateGoodsActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.shop.shopManagement.CreateGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; each block uses it right after assigning, so
    // the listener set just below always lands on the view that was just found.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView checks the found view against the field's declared type, here ImageView, and fails
    // with the same field name in its message if the layout holds another widget class under this
    // id.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // ButterKnife keeps the debounce state shared by all such listeners, so two quick taps, even
    // on two different views here, reach onClick only once until the first tap has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding in this method forwards to the same onClick and passes the tapped
        // view, so the activity can pick its action from the view id.
        target.onClick(p0);
      }
    });
    // A plain field binding with no listener; the activity only reads this view or changes its
    // text and visibility from its own code.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_size_tip, "field 'tv_size_tip'");
    target.tv_size_tip = finder.castView(view, R.id.tv_size_tip, "field 'tv_size_tip'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_img_tip, "field 'tv_goods_img_tip'");
    target.tv_goods_img_tip = finder.castView(view, R.id.tv_goods_img_tip, "field 'tv_goods_img_tip'");
    view = finder.findRequiredView(source, R.id.tv_desc_tip, "field 'tv_desc_tip'");
    target.tv_desc_tip = finder.castView(view, R.id.tv_desc_tip, "field 'tv_desc_tip'");
    view = finder.findRequiredView(source, R.id.iv_food, "field 'iv_food' and method 'onClick'");
    target.iv_food = finder.castView(view, R.id.iv_food, "field 'iv_food'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_price_tip, "field 'tv_price_tip'");
    target.tv_price_tip = finder.castView(view, R.id.tv_price_tip, "field 'tv_price_tip'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    // ll_classify and et_classify both open the category chooser in onClick, so tapping the row or
    // its text field has the same effect.
    view = finder.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'onClick'");
    target.ll_classify = finder.castView(view, R.id.ll_classify, "field 'll_classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_classify, "field 'et_classify' and method 'onClick'");
    target.et_classify = finder.castView(view, R.id.et_classify, "field 'et_classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'll_sale' and method 'onClick'");
    target.ll_sale = finder.castView(view, R.id.ll_sale, "field 'll_sale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sale, "field 'et_sale' and method 'onClick'");
    target.et_sale = finder.castView(view, R.id.et_sale, "field 'et_sale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
    // line_1, line_2, line_3 and view_empty are declared as plain View, so the found view is
    // stored as it is, without a castView type check.
    target.line_2 = view;
    view = finder.findRequiredView(source, R.id.ll_num, "field 'll_num'");
    target.ll_num = finder.castView(view, R.id.ll_num, "field 'll_num'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_3 = view;
    view = finder.findRequiredView(source, R.id.ll_spec, "field 'll_spec' and method 'onClick'");
    target.ll_spec = finder.castView(view, R.id.ll_spec, "field 'll_spec'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_spec_type, "field 'tv_spec_type'");
    target.tv_spec_type = finder.castView(view, R.id.tv_spec_type, "field 'tv_spec_type'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'll_desc' and method 'onClick'");
    target.ll_desc = finder.castView(view, R.id.ll_desc, "field 'll_desc'");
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
    // Cast to the support-library RecyclerView that the activity declares; any other list widget
    // under this id would fail the cast.
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lv_classify'");
    target.lv_classify = finder.castView(view, R.id.lv_classify, "field 'lv_classify'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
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
    // tv_one and tv_two are the two choice rows of the shared ll_dialog. The activity relabels
    // them before it shows the dialog, so the same two listeners serve both the picture-source
    // question and the on-sale question.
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
    // view_empty gets a click listener even though it is a plain View; onClick treats a tap on it
    // like tv_cancel and hides ll_dialog.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    target.view_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_details, "field 'll_details' and method 'onClick'");
    target.ll_details = finder.castView(view, R.id.ll_details, "field 'll_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_1 = view;
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_food_type, "field 'tv_food_type'");
    target.tv_food_type = finder.castView(view, R.id.tv_food_type, "field 'tv_food_type'");
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rl_type'");
    target.rl_type = finder.castView(view, R.id.rl_type, "field 'rl_type'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no' and method 'onClick'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_type, "field 'lv_type'");
    target.lv_type = finder.castView(view, R.id.lv_type, "field 'lv_type'");
    // tv_add is bound only for its click. The activity has no field for it, so the view is found
    // and given a listener but never stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_size_tip = null;
    target.btn_send = null;
    target.tv_goods_img_tip = null;
    target.tv_desc_tip = null;
    target.iv_food = null;
    target.tv_food = null;
    target.et_name = null;
    target.tv_price_tip = null;
    target.et_price = null;
    target.ll_classify = null;
    target.et_classify = null;
    target.ll_sale = null;
    target.et_sale = null;
    target.line_2 = null;
    target.ll_num = null;
    target.et_num = null;
    target.line_3 = null;
    target.ll_spec = null;
    target.tv_spec_type = null;
    target.ll_desc = null;
    target.rl_classify = null;
    target.tv_sure = null;
    target.lv_classify = null;
    target.rl_root = null;
    target.tv_tip = null;
    target.iv_head = null;
    target.et_content = null;
    target.btn_cancel = null;
    target.btn_ok = null;
    target.ll_dialog = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_cancel = null;
    target.view_empty = null;
    target.ll_details = null;
    target.line_1 = null;
    target.ll_type = null;
    target.tv_food_type = null;
    target.rl_type = null;
    target.tv_submit = null;
    target.tv_no = null;
    target.lv_type = null;
  }
}
