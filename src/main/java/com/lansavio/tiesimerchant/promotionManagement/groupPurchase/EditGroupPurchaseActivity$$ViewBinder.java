/*
 * A Butter Knife view binder for EditGroupPurchaseActivity. bind looks up each required view by id
 * in source and stores it in the matching package-private field of target. For ids that also name
 * the method 'onBtnClick', it attaches a debouncing click listener that forwards the clicked view
 * to target.onBtnClick. unbind clears the same fields afterwards, so bind must run before the
 * activity touches any bound field, and unbind is its counterpart at teardown.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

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
 * The type parameter is bounded to the activity so the binder can assign its package-private
 * fields directly. That only works because the binder lives in the same package as the activity.
 */
public class EditGroupPurchaseActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.groupPurchase.EditGroupPurchaseActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each find/cast pair must read the view found just
    // before it.
    View view;
    // findRequiredView fails with an error when the id is absent from source. The description
    // string is what that error message names, so it should keep matching the field and method it
    // binds.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBtnClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops clicks that arrive before a previously accepted click has
    // been processed. This stops a fast double tap from, for example, launching the same child
    // screen twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            // Every listener in this binder forwards to the one onBtnClick. The activity tells the
            // sources apart by view id, so ids here and in its switch must stay in step.
            target.onBtnClick(p0);
          }
        });
    // Fields whose description lacks "and method" are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onBtnClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    // The three text inputs are bound without listeners. Their contents are read only when the
    // activity submits.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_sale_num, "field 'et_sale_num'");
    target.et_sale_num = finder.castView(view, R.id.et_sale_num, "field 'et_sale_num'");
    // The two date fields are EditTexts but carry click listeners. Tapping one opens the
    // activity's date picker instead of just editing text.
    view = finder.findRequiredView(source, R.id.et_activity_start_time, "field 'et_activity_start_time' and method 'onBtnClick'");
    target.et_activity_start_time = finder.castView(view, R.id.et_activity_start_time, "field 'et_activity_start_time'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.et_activity_end_time, "field 'et_activity_end_time' and method 'onBtnClick'");
    target.et_activity_end_time = finder.castView(view, R.id.et_activity_end_time, "field 'et_activity_end_time'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_goods_info, "field 'rl_goods_info' and method 'onBtnClick'");
    target.rl_goods_info = finder.castView(view, R.id.rl_goods_info, "field 'rl_goods_info'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_goods_status, "field 'tv_goods_status'");
    target.tv_goods_status = finder.castView(view, R.id.tv_goods_status, "field 'tv_goods_status'");
    view = finder.findRequiredView(source, R.id.tv_brief_status, "field 'tv_brief_status'");
    target.tv_brief_status = finder.castView(view, R.id.tv_brief_status, "field 'tv_brief_status'");
    view = finder.findRequiredView(source, R.id.tv_rule_status, "field 'tv_rule_status'");
    target.tv_rule_status = finder.castView(view, R.id.tv_rule_status, "field 'tv_rule_status'");
    view = finder.findRequiredView(source, R.id.tv_imgs_status, "field 'tv_imgs_status'");
    target.tv_imgs_status = finder.castView(view, R.id.tv_imgs_status, "field 'tv_imgs_status'");
    view = finder.findRequiredView(source, R.id.rl_brief, "field 'rl_brief' and method 'onBtnClick'");
    target.rl_brief = finder.castView(view, R.id.rl_brief, "field 'rl_brief'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_rule, "field 'rl_rule' and method 'onBtnClick'");
    target.rl_rule = finder.castView(view, R.id.rl_rule, "field 'rl_rule'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_imgs, "field 'rl_imgs' and method 'onBtnClick'");
    target.rl_imgs = finder.castView(view, R.id.rl_imgs, "field 'rl_imgs'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onBtnClick'");
    target.btn_finish = finder.castView(view, R.id.btn_finish, "field 'btn_finish'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    // ll_dialog is the goods-source chooser overlay. Its child rows tv_one and tv_two and the
    // backdrop view_empty are each wired below.
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
    target.ll_dialog = finder.castView(view, R.id.ll_dialog, "field 'll_dialog'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onBtnClick'");
    // view_empty is declared as a plain View, so it is assigned without castView.
    target.view_empty = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onBtnClick'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onBtnClick'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBtnClick(p0);
          }
        });
    // tv_cancel is bound but gets no listener, and the activity hides it in initView.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references after teardown.
    // Listeners set during bind stay on the views themselves.
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.iv_head = null;
    target.et_name = null;
    target.et_price = null;
    target.et_sale_num = null;
    target.et_activity_start_time = null;
    target.et_activity_end_time = null;
    target.rl_goods_info = null;
    target.tv_goods_status = null;
    target.tv_brief_status = null;
    target.tv_rule_status = null;
    target.tv_imgs_status = null;
    target.rl_brief = null;
    target.rl_rule = null;
    target.rl_imgs = null;
    target.btn_finish = null;
    target.ll_dialog = null;
    target.view_empty = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_cancel = null;
  }
}
