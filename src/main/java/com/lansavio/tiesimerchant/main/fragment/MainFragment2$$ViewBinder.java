/*
 * Connects MainFragment2's view fields to the views of an inflated layout, and later releases
 * them. bind looks up each id through the Finder in the given source and casts the result into the
 * matching field on the target. For the seven clickable ids it also installs a listener that
 * forwards to the target's single onClick method. unbind clears the same fifteen fields, so bind
 * must run before any field is used.
 */
package com.lansavio.tiesimerchant.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.convenientbanner.ConvenientBanner;

/**
 * T is bounded by MainFragment2 so the binder can write that class's package-private fields
 * directly, and a subclass instance can be passed as the target.
 */
public class MainFragment2$$ViewBinder<T extends MainFragment2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error built from the quoted description when the id is
        // absent from the source. A layout lacking any of these ids therefore stops binding at
        // that point instead of leaving a null field. The description names both the field and
        // onClick because this view serves both.
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onClick'");
        // castView checks the found view against the field's declared type (tv_tip must be a
        // TextView, for example) and reports the field name if it is not.
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, and passes the rest to doClick. All seven listeners route to the
        // same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are only found and cast.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tv_saoma, "field 'tv_saoma' and method 'onClick'");
        target.tv_saoma = finder.castView(view, R.id.tv_saoma, "field 'tv_saoma'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yuyue, "field 'tv_yuyue' and method 'onClick'");
        target.tv_yuyue = finder.castView(view, R.id.tv_yuyue, "field 'tv_yuyue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
        target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_caiwu, "field 'tv_caiwu' and method 'onClick'");
        target.tv_caiwu = finder.castView(view, R.id.tv_caiwu, "field 'tv_caiwu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.tv_user_num, "field 'tv_user_num'");
        target.tv_user_num = finder.castView(view, R.id.tv_user_num, "field 'tv_user_num'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
        target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
        view = finder.findRequiredView(source, R.id.tv_all_user_num, "field 'tv_all_user_num'");
        target.tv_all_user_num = finder.castView(view, R.id.tv_all_user_num, "field 'tv_all_user_num'");
        view = finder.findRequiredView(source, R.id.gv_img, "field 'gv_img'");
        target.gv_img = finder.castView(view, R.id.gv_img, "field 'gv_img'");
        view = finder.findRequiredView(source, R.id.ll_zhuangxiu, "field 'll_zhuangxiu' and method 'onClick'");
        target.ll_zhuangxiu = finder.castView(view, R.id.ll_zhuangxiu, "field 'll_zhuangxiu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_huiyuan, "field 'll_huiyuan' and method 'onClick'");
        target.ll_huiyuan = finder.castView(view, R.id.ll_huiyuan, "field 'll_huiyuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The banner must be the project's ConvenientBanner type; a layout with another view class
        // at this id fails in castView.
        view = finder.findRequiredView(source, R.id.cycle_viewpager, "field 'cycle_viewpager'");
        target.cycle_viewpager = finder.castView(view, R.id.cycle_viewpager, "field 'cycle_viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to its views; it must mirror the
        // field list written in bind so none is left pointing at a detached view.
        target.tv_tip = null;
        target.tv_name = null;
        target.scrollView = null;
        target.tv_saoma = null;
        target.tv_yuyue = null;
        target.tv_order = null;
        target.tv_caiwu = null;
        target.tv_money = null;
        target.tv_user_num = null;
        target.tv_order_num = null;
        target.tv_all_user_num = null;
        target.gv_img = null;
        target.ll_zhuangxiu = null;
        target.ll_huiyuan = null;
        target.cycle_viewpager = null;
    }
}
