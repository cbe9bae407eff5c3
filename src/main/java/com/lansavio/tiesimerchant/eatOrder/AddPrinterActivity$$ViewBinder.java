/*
 * Connects AddPrinterActivity's annotated fields to the views in its layout and routes their
 * clicks to the activity. bind looks up each view by id, casts it to the field's type and stores
 * it on the target. For the five clickable views it also installs a listener that forwards to the
 * activity's single onClick, which then switches on the view id. unbind clears the same eleven
 * fields so the activity no longer holds its views. bind must run after the layout is set and
 * before any field is read.
 */
package com.lansavio.tiesimerchant.eatOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The bound type T is AddPrinterActivity or a subclass, so the package-private fields and onClick
 * are reachable from here.
 */
public class AddPrinterActivity$$ViewBinder<T extends AddPrinterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step is a lookup followed by a cast; the description string only labels the field and
     * method in ButterKnife's error message when the id is missing from the layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so a layout without iv_back stops
        // binding at this point rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one has been handled. A quick double tap on btn_add therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
        target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_no and et_key get no listener; the activity only reads their text when btn_add is
        // pressed.
        view = finder.findRequiredView(source, R.id.et_no, "field 'et_no'");
        target.et_no = finder.castView(view, R.id.et_no, "field 'et_no'");
        view = finder.findRequiredView(source, R.id.et_key, "field 'et_key'");
        target.et_key = finder.castView(view, R.id.et_key, "field 'et_key'");
        view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
        target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        // ll_dialog is bound without a click handler here, so tapping its background does not
        // close it; only tv_one, tv_two and tv_cancel hide it.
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
    }

    /**
     * Sets exactly the fields that bind assigned to null, listeners included via their views,
     * after which any access to them throws.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_toolbar_title = null;
        target.btn_add = null;
        target.et_no = null;
        target.et_key = null;
        target.ll_type = null;
        target.tv_type = null;
        target.ll_dialog = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_cancel = null;
    }
}
