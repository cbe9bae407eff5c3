/*
 * Connects the views of AccountSettingActivity's layout to its fields and routes their clicks to
 * its onClick method. bind looks up each id in source through the ButterKnife Finder and casts it
 * to the field's type. For the eleven clickable views it also attaches a debouncing listener that
 * passes the tapped view to target.onClick. unbind clears the same seventeen fields so the
 * activity no longer holds the views.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type parameter lets one binder serve AccountSettingActivity or any subclass, since target is
 * only reached through fields and onClick declared there.
 */
public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted description in its message, when the id is
        // absent, so binding stops at the first missing id.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        // castView checks the found view against the field's declared type; an id that names
        // another widget class fails here.
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a quick double tap on submit calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which tells the sources apart by
                // view id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        target.tv_toolbar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        view = (View) finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
        target.ll_type = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'll_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_type is both a field and a click source, so tapping the text field opens the type
        // dialog just as tapping ll_type does.
        view = (View) finder.findRequiredView(source, R.id.et_type, "field 'et_type' and method 'onClick'");
        target.et_type = (EditText) finder.castView(view, R.id.et_type, "field 'et_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
        view = (View) finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
        target.et_bank = (EditText) finder.castView(view, R.id.et_bank, "field 'et_bank'");
        view = (View) finder.findRequiredView(source, R.id.et_branch, "field 'et_branch'");
        target.et_branch = (EditText) finder.castView(view, R.id.et_branch, "field 'et_branch'");
        view = (View) finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
        target.et_account = (EditText) finder.castView(view, R.id.et_account, "field 'et_account'");
        // et_city is wired like et_type: tapping either it or ll_city opens the city picker.
        view = (View) finder.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'onClick'");
        target.et_city = (EditText) finder.castView(view, R.id.et_city, "field 'et_city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_city, "field 'll_city' and method 'onClick'");
        target.ll_city = (LinearLayout) finder.castView(view, R.id.ll_city, "field 'll_city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
        target.btn_back = (Button) finder.castView(view, R.id.btn_back, "field 'btn_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = (Button) finder.castView(view, R.id.btn_next, "field 'btn_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_dialog gets no listener; only tv_one, tv_two, tv_cancel and view_empty react to taps.
        view = (View) finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
        target.ll_dialog = (LinearLayout) finder.castView(view, R.id.ll_dialog, "field 'll_dialog'");
        view = (View) finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
        target.tv_one = (TextView) finder.castView(view, R.id.tv_one, "field 'tv_one'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
        target.tv_two = (TextView) finder.castView(view, R.id.tv_two, "field 'tv_two'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
        // view_empty is declared as a plain View, so it is stored without a castView check.
        target.view_empty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that bind set, in the same order; the click listeners stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_toolbar_title = null;
        target.ll_type = null;
        target.et_type = null;
        target.et_name = null;
        target.et_bank = null;
        target.et_branch = null;
        target.et_account = null;
        target.et_city = null;
        target.ll_city = null;
        target.btn_back = null;
        target.btn_next = null;
        target.ll_dialog = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_cancel = null;
        target.view_empty = null;
    }
}
