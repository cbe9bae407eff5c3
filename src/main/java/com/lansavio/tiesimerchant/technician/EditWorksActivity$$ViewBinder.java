/*
 * Connects each of EditWorksActivity's nine view fields to the view with the matching id in the
 * given source, and sends clicks on six of them (back, confirm, the two source choices, cancel and
 * the empty backdrop) to the activity's one onClick method. bind must run once the views exist in
 * the source; unbind clears the nine fields again. The same onClick then tells the views apart by
 * id.
 */
package com.lansavio.tiesimerchant.technician;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * Typed on the activity so that bind can write straight into its package-visible fields and call
 * its onClick.
 */
public class EditWorksActivity$$ViewBinder<T extends EditWorksActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View localView = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = ((ImageView) finder.castView(localView, R.id.iv_back, "field 'iv_back'"));
        // localView is reused for every lookup, so each listener has to be attached before the
        // variable is reassigned. This way each one goes on the view that was just found.
        // DebouncingOnClickListener drops a click that comes while an earlier click is still being
        // handled.
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener makes the same call. The activity's onClick switches on
                // view.getId() to decide what the tap does.
                target.onClick(view);
            }
        });
        // The title is only stored; no listener is attached, so taps on it do nothing.
        localView = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        target.tv_toolbar_title = ((TextView) finder.castView(localView, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"));
        localView = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
        target.btn_sure = ((Button) finder.castView(localView, R.id.btn_sure, "field 'btn_sure'"));
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The grid and the dialog container are looked up for their fields only; their behaviour
        // is set up in the activity.
        localView = (View) finder.findRequiredView(source, R.id.gv_img, "field 'gv_img'");
        target.gv_img = ((GridView) finder.castView(localView, R.id.gv_img, "field 'gv_img'"));
        localView = (View) finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
        target.ll_dialog = ((LinearLayout) finder.castView(localView, R.id.ll_dialog, "field 'll_dialog'"));
        localView = (View) finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
        target.tv_one = ((TextView) finder.castView(localView, R.id.tv_one, "field 'tv_one'"));
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
        target.tv_two = ((TextView) finder.castView(localView, R.id.tv_two, "field 'tv_two'"));
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = ((TextView) finder.castView(localView, R.id.tv_cancel, "field 'tv_cancel'"));
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
        // No cast is needed because the field is a plain View.
        target.view_empty = (localView);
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
        target.btn_sure = null;
        target.gv_img = null;
        target.ll_dialog = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_cancel = null;
        target.view_empty = null;
    }
}
