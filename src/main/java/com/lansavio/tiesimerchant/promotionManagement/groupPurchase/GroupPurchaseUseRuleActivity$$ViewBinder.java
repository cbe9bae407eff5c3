/*
 * Binds the group-purchase rule screen's views to the fields of GroupPurchaseUseRuleActivity and
 * routes their clicks to it, using ButterKnife. bind looks up each view by id in the given source,
 * casts it to the field's declared type and stores it in the target. For the clickable views it
 * also attaches a debouncing listener that forwards to the target's single onClick(View), which
 * then branches on the view id. unbind nulls the same fields, so the activity's view fields are
 * only usable between the two calls.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.contrarywind.view.WheelView;
import com.lansavio.tiesimerchant.R;

/**
 * Typed on the activity so the field writes and the onClick calls compile directly against its
 * package-visible members; the same binder instance serves both bind and unbind.
 */
public class GroupPurchaseUseRuleActivity$$ViewBinder<T extends com.lansavio.tiesimerchant.promotionManagement.groupPurchase.GroupPurchaseUseRuleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup; each step reads it right after the matching
        // findRequiredView call.
        View view;
        // findRequiredView throws if the id is absent from source, and its description string
        // names the field and method in that error. So every id here must exist in the activity's
        // layout, or binding fails.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        // castView checks the found view against the field's declared type, using the same id and
        // description for its error. A layout widget of another type makes binding fail rather
        // than storing a mistyped view.
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener lets a rapid second tap through only after the first has been
        // handled. A double tap therefore reaches onClick once, which keeps actions such as saving
        // from running twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Every listener forwards to the same onClick, which tells views apart by
                        // getId(). A view added here therefore needs a matching case there to have
                        // any effect.
                        target.onClick(p0);
                    }
                });
        // Views bound without a listener, like this title, are only read or updated by the
        // activity.
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        target.tv_toolbar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        view = finder.findRequiredView(source, R.id.btn_no_order, "field 'btn_no_order' and method 'onClick'");
        target.btn_no_order = (TextView) finder.castView(view, R.id.btn_no_order, "field 'btn_no_order'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_yes_order, "field 'btn_yes_order' and method 'onClick'");
        target.btn_yes_order = (TextView) finder.castView(view, R.id.btn_yes_order, "field 'btn_yes_order'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_no_more, "field 'btn_no_more' and method 'onClick'");
        target.btn_no_more = (TextView) finder.castView(view, R.id.btn_no_more, "field 'btn_no_more'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The click target for the stacking option is the container ll_more, not btn_yes_more.
        // Tapping anywhere in that row selects it, and btn_yes_more below is bound only as a
        // field.
        view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'onClick'");
        target.ll_more = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'll_more'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_yes_more, "field 'btn_yes_more'");
        target.btn_yes_more = (TextView) finder.castView(view, R.id.btn_yes_more, "field 'btn_yes_more'");
        // et_num has no click listener. The activity watches its focus instead.
        view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
        target.et_num = (EditText) finder.castView(view, R.id.et_num, "field 'et_num'");
        view = finder.findRequiredView(source, R.id.tv_use_num, "field 'tv_use_num'");
        target.tv_use_num = (TextView) finder.castView(view, R.id.tv_use_num, "field 'tv_use_num'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        // rg_pack is cast to LinearLayout, whatever its name suggests, so the layout must declare
        // it as a LinearLayout or a subclass.
        view = finder.findRequiredView(source, R.id.rg_pack, "field 'rg_pack'");
        target.rg_pack = (LinearLayout) finder.castView(view, R.id.rg_pack, "field 'rg_pack'");
        view = finder.findRequiredView(source, R.id.btn_no_pack, "field 'btn_no_pack' and method 'onClick'");
        target.btn_no_pack = (TextView) finder.castView(view, R.id.btn_no_pack, "field 'btn_no_pack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_yes_pack, "field 'btn_yes_pack' and method 'onClick'");
        target.btn_yes_pack = (TextView) finder.castView(view, R.id.btn_yes_pack, "field 'btn_yes_pack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_no_discount, "field 'btn_no_discount' and method 'onClick'");
        target.btn_no_discount = (TextView) finder.castView(view, R.id.btn_no_discount, "field 'btn_no_discount'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_yes_discount, "field 'btn_yes_discount' and method 'onClick'");
        target.btn_yes_discount = (TextView) finder.castView(view, R.id.btn_yes_discount, "field 'btn_yes_discount'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // A plain TextView made clickable. The activity opens a date picker from it and writes the
        // chosen date back into its text.
        view = finder.findRequiredView(source, R.id.tv_use_end_time, "field 'tv_use_end_time' and method 'onClick'");
        target.tv_use_end_time = (TextView) finder.castView(view, R.id.tv_use_end_time, "field 'tv_use_end_time'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_no_time, "field 'btn_no_time' and method 'onClick'");
        target.btn_no_time = (TextView) finder.castView(view, R.id.btn_no_time, "field 'btn_no_time'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_yes_time, "field 'btn_yes_time' and method 'onClick'");
        target.btn_yes_time = (TextView) finder.castView(view, R.id.btn_yes_time, "field 'btn_yes_time'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
        target.ll_time = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'll_time'");
        // The three CheckBoxes only need their checked state read when the rules are saved, so no
        // listener is bound here.
        view = finder.findRequiredView(source, R.id.cb_week, "field 'cb_week'");
        target.cb_week = (CheckBox) finder.castView(view, R.id.cb_week, "field 'cb_week'");
        view = finder.findRequiredView(source, R.id.cb_holiday, "field 'cb_holiday'");
        target.cb_holiday = (CheckBox) finder.castView(view, R.id.cb_holiday, "field 'cb_holiday'");
        view = finder.findRequiredView(source, R.id.cb_work, "field 'cb_work'");
        target.cb_work = (CheckBox) finder.castView(view, R.id.cb_work, "field 'cb_work'");
        // The two RadioButtons sit inside rg_time_slot. The activity adds its own checked-change
        // listener to the group, not to these buttons.
        view = finder.findRequiredView(source, R.id.btn_all_day, "field 'btn_all_day'");
        target.btn_all_day = (RadioButton) finder.castView(view, R.id.btn_all_day, "field 'btn_all_day'");
        view = finder.findRequiredView(source, R.id.btn_only_time, "field 'btn_only_time'");
        target.btn_only_time = (RadioButton) finder.castView(view, R.id.btn_only_time, "field 'btn_only_time'");
        view = finder.findRequiredView(source, R.id.ll_use_time, "field 'll_use_time'");
        target.ll_use_time = (LinearLayout) finder.castView(view, R.id.ll_use_time, "field 'll_use_time'");
        view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time' and method 'onClick'");
        target.tv_add_time = (TextView) finder.castView(view, R.id.tv_add_time, "field 'tv_add_time'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rg_time_slot, "field 'rg_time_slot'");
        target.rg_time_slot = (RadioGroup) finder.castView(view, R.id.rg_time_slot, "field 'rg_time_slot'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
        target.btn_sure = (Button) finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // rl_root is the popup about other promotions that the activity shows and hides.
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.tv_activity, "field 'tv_activity'");
        target.tv_activity = (TextView) finder.castView(view, R.id.tv_activity, "field 'tv_activity'");
        view = finder.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'onClick'");
        target.tv_know = (TextView) finder.castView(view, R.id.tv_know, "field 'tv_know'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'rl_choose_time'");
        target.rl_choose_time = (LinearLayout) finder.castView(view, R.id.rl_choose_time, "field 'rl_choose_time'");
        view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
        target.ll_choose = (LinearLayout) finder.castView(view, R.id.ll_choose, "field 'll_choose'");
        // lv_time comes from the contrarywind wheel library and must be that WheelView type in the
        // layout; the activity supplies its adapter and selection listener.
        view = finder.findRequiredView(source, R.id.lv_time, "field 'lv_time'");
        target.lv_time = (WheelView) finder.castView(view, R.id.lv_time, "field 'lv_time'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
        target.tv_sure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // et_end and et_start are EditTexts, but their clicks open the hour wheel rather than
        // relying on typing.
        view = finder.findRequiredView(source, R.id.et_end, "field 'et_end' and method 'onClick'");
        target.et_end = (EditText) finder.castView(view, R.id.et_end, "field 'et_end'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_start, "field 'et_start' and method 'onClick'");
        target.et_start = (EditText) finder.castView(view, R.id.et_start, "field 'et_start'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // btn_no and btn_ok are the cancel and confirm buttons of the time-slot panel; both route
        // through onClick like the rest.
        view = finder.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'onClick'");
        target.btn_no = (Button) finder.castView(view, R.id.btn_no, "field 'btn_no'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The last lookup. By this point every clickable view of the activity's click handler has
        // its listener.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
        target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * The mirror of bind. It clears the same fields one for one, so a field added to bind must
     * also be nulled here.
     */
    @Override
    public void unbind(T target) {
        // Nulling drops the activity's references to its views. Code that reads these fields after
        // unbinding gets null.
        target.iv_back = null;
        target.tv_toolbar_title = null;
        target.btn_no_order = null;
        target.btn_yes_order = null;
        target.btn_no_more = null;
        target.ll_more = null;
        target.btn_yes_more = null;
        target.et_num = null;
        target.tv_use_num = null;
        target.tv_tip = null;
        target.rg_pack = null;
        target.btn_no_pack = null;
        target.btn_yes_pack = null;
        target.btn_no_discount = null;
        target.btn_yes_discount = null;
        target.tv_use_end_time = null;
        target.btn_no_time = null;
        target.btn_yes_time = null;
        target.ll_time = null;
        target.cb_week = null;
        target.cb_holiday = null;
        target.cb_work = null;
        target.btn_all_day = null;
        target.btn_only_time = null;
        target.ll_use_time = null;
        target.tv_add_time = null;
        target.rg_time_slot = null;
        target.btn_sure = null;
        target.rl_root = null;
        target.tv_activity = null;
        target.tv_know = null;
        target.rl_choose_time = null;
        target.ll_choose = null;
        target.lv_time = null;
        target.tv_title = null;
        target.tv_sure = null;
        target.et_end = null;
        target.et_start = null;
        target.btn_no = null;
        target.btn_ok = null;
    }
}
