/*
 * Connects MyAptitudeActivity's layout to its fields. bind looks up each required view by id and
 * stores it in the target's field. On the back icon and the three tab rows (ll_basic, ll_zizhi and
 * ll_bank) it installs a debouncing listener that forwards the click to target.onClick. The three
 * line views and the vp_content pager are bound without listeners, and the pager is cast to
 * ViewPagerSlide. unbind sets all ten fields back to null, so the activity must not use them after
 * unbinding.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.ViewPagerSlide;

public class MyAptitudeActivity$$ViewBinder<T extends MyAptitudeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is named tv_toobar_title, but the id is tv_toolbar_title. The id decides which
        // view is found, and the quoted text only labels the error.
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toobar_title'");
        target.tv_toobar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toobar_title'");
        view = (View) finder.findRequiredView(source, R.id.ll_toobar, "field 'll_toobar'");
        target.ll_toobar = (LinearLayout) finder.castView(view, R.id.ll_toobar, "field 'll_toobar'");
        view = (View) finder.findRequiredView(source, R.id.ll_basic, "field 'll_basic' and method 'onClick'");
        target.ll_basic = (LinearLayout) finder.castView(view, R.id.ll_basic, "field 'll_basic'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
        // The line views are stored as plain View, so they skip the castView step.
        target.line_1 = view;
        view = (View) finder.findRequiredView(source, R.id.ll_zizhi, "field 'll_zizhi' and method 'onClick'");
        target.ll_zizhi = (LinearLayout) finder.castView(view, R.id.ll_zizhi, "field 'll_zizhi'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
        target.line_2 = view;
        view = (View) finder.findRequiredView(source, R.id.ll_bank, "field 'll_bank' and method 'onClick'");
        target.ll_bank = (LinearLayout) finder.castView(view, R.id.ll_bank, "field 'll_bank'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
        target.line_3 = view;
        view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'vp_content'");
        // castView fails and reports the quoted field if the view at vp_content is not a
        // ViewPagerSlide.
        target.vp_content = (ViewPagerSlide) finder.castView(view, R.id.vp_content, "field 'vp_content'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the activity stops holding its views after unbinding.
        target.iv_back = null;
        target.tv_toobar_title = null;
        target.ll_toobar = null;
        target.ll_basic = null;
        target.line_1 = null;
        target.ll_zizhi = null;
        target.line_2 = null;
        target.ll_bank = null;
        target.line_3 = null;
        target.vp_content = null;
    }
}
