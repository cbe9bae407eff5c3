/*
 * Connects TechnicianPriceSetActivity's six view fields to views by id in the given source, and
 * sends clicks on back, save, add and order to the activity's one onClick, which tells them apart
 * by view id. unbind clears the six fields.
 */
package com.lansavio.tiesimerchant.technician;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * Typed on the activity so bind can set its package-visible fields and call its onClick directly.
 */
public class TechnicianPriceSetActivity$$ViewBinder<T extends TechnicianPriceSetActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id or a wrong widget type makes the lookup or the cast throw with the given
        // description. The layout must therefore match all six fields.
        View localView = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = ((ImageView) finder.castView(localView, R.id.iv_back, "field 'iv_back'"));
        // The listener is attached before localView is reused for the next lookup, so it lands on
        // the back view.
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        target.tv_toolbar_title = ((TextView) finder.castView(localView, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"));
        // The list is only stored; its adapter and layout manager are set up in the activity.
        localView = (View) finder.findRequiredView(source, R.id.lv_technician, "field 'lv_technician'");
        target.lv_technician = ((RecyclerView) finder.castView(localView, R.id.lv_technician, "field 'lv_technician'"));
        localView = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
        target.btn_save = ((Button) finder.castView(localView, R.id.btn_save, "field 'btn_save'"));
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
        // Cast to TextView because that is the field's declared type; the layout view must be a
        // TextView or subclass.
        target.btn_add = ((TextView) finder.castView(localView, R.id.btn_add, "field 'btn_add'"));
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.btn_order, "field 'btn_order' and method 'onClick'");
        target.btn_order = ((TextView) finder.castView(localView, R.id.btn_order, "field 'btn_order'"));
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_toolbar_title = null;
        target.lv_technician = null;
        target.btn_save = null;
        target.btn_add = null;
        target.btn_order = null;
    }
}
