/*
 * Connects EatOrderSetActivity's annotated fields to its layout views and forwards clicks on six
 * of them to the activity's onClick. bind finds each view by id, casts it to the field type and
 * assigns it. Views that take clicks receive a debouncing listener. unbind clears all twelve
 * fields so the activity drops its view references. The order of lookups matters only in that a
 * missing id stops binding at the first failure.
 */
package com.lansavio.tiesimerchant.eatOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * T is EatOrderSetActivity or a subclass, giving access to its package-private fields and onClick.
 */
public class EatOrderSetActivity$$ViewBinder<T extends EatOrderSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field is named tv_toolbar_title but is looked up by R.id.tv_title; the layout must
        // contain that id.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_toolbar_title'");
        target.tv_toolbar_title = finder.castView(view, R.id.tv_title, "field 'tv_toolbar_title'");
        // Each description string is used only in the exception message if the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch gets no click listener here; the activity sets its own checked-change
        // listener in initView.
        view = finder.findRequiredView(source, R.id.is_open, "field 'is_open'");
        target.is_open = finder.castView(view, R.id.is_open, "field 'is_open'");
        view = finder.findRequiredView(source, R.id.ll_number_setting, "field 'll_number_setting' and method 'onClick'");
        target.ll_number_setting = finder.castView(view, R.id.ll_number_setting, "field 'll_number_setting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_number_status, "field 'tv_number_status'");
        target.tv_number_status = finder.castView(view, R.id.tv_number_status, "field 'tv_number_status'");
        view = finder.findRequiredView(source, R.id.ll_printer_setting, "field 'll_printer_setting' and method 'onClick'");
        target.ll_printer_setting = finder.castView(view, R.id.ll_printer_setting, "field 'll_printer_setting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_printer_status, "field 'tv_printer_status'");
        target.tv_printer_status = finder.castView(view, R.id.tv_printer_status, "field 'tv_printer_status'");
        // Unlike the add-printer panel, ll_dialog is clickable here, so a tap on the panel
        // background reaches onClick and closes it.
        view = finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog' and method 'onClick'");
        target.ll_dialog = finder.castView(view, R.id.ll_dialog, "field 'll_dialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_one is bound but has no listener; the activity hides it, leaving tv_two and tv_cancel
        // as the panel's options.
        view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one'");
        target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
        view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
        // line_1 is declared as a plain View, so it is assigned directly without a cast.
        target.line_1 = view;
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
    }

    /**
     * Clears every field bind set, including line_1 and the views that carry listeners.
     */
    @Override
    public void unbind(T target) {
        target.tv_toolbar_title = null;
        target.iv_back = null;
        target.is_open = null;
        target.ll_number_setting = null;
        target.tv_number_status = null;
        target.ll_printer_setting = null;
        target.tv_printer_status = null;
        target.ll_dialog = null;
        target.tv_one = null;
        target.line_1 = null;
        target.tv_two = null;
        target.tv_cancel = null;
    }
}
