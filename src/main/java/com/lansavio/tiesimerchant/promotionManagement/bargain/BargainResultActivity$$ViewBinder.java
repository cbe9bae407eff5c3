/*
 * Connects the bargain result screen's views to a BargainResultActivity. bind finds each required
 * view by id in source through the Finder, casts it to its field type and stores it on the target.
 * Six of these views also get a click listener that forwards to target.onClick. unbind sets the
 * same nineteen fields back to null. bind must run before the activity reads any of these fields.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class BargainResultActivity$$ViewBinder<T extends BargainResultActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The local view is reused for every lookup, so each listener has to be attached right after
     * its own findRequiredView. If a listener were moved below the next lookup, it would land on
     * the wrong view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes this description string when the id is
        // not in the layout, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a quick double tap calls target.onClick once. p0 is the clicked view, and onClick
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_create, "field 'tv_create' and method 'onClick'");
        target.tv_create = finder.castView(view, R.id.tv_create, "field 'tv_create'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bargain_num, "field 'tv_bargain_num'");
        target.tv_bargain_num = finder.castView(view, R.id.tv_bargain_num, "field 'tv_bargain_num'");
        view = finder.findRequiredView(source, R.id.tv_user_num, "field 'tv_user_num'");
        target.tv_user_num = finder.castView(view, R.id.tv_user_num, "field 'tv_user_num'");
        view = finder.findRequiredView(source, R.id.tv_success_num, "field 'tv_success_num'");
        target.tv_success_num = finder.castView(view, R.id.tv_success_num, "field 'tv_success_num'");
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
        target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
        target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
        view = finder.findRequiredView(source, R.id.tv_tip_1, "field 'tv_tip_1'");
        target.tv_tip_1 = finder.castView(view, R.id.tv_tip_1, "field 'tv_tip_1'");
        view = finder.findRequiredView(source, R.id.tv_tip_2, "field 'tv_tip_2'");
        target.tv_tip_2 = finder.castView(view, R.id.tv_tip_2, "field 'tv_tip_2'");
        view = finder.findRequiredView(source, R.id.tv_tip_3, "field 'tv_tip_3'");
        target.tv_tip_3 = finder.castView(view, R.id.tv_tip_3, "field 'tv_tip_3'");
        view = finder.findRequiredView(source, R.id.ll_data_3, "field 'll_data_3'");
        target.ll_data_3 = finder.castView(view, R.id.ll_data_3, "field 'll_data_3'");
        view = finder.findRequiredView(source, R.id.tv_activity, "field 'tv_activity' and method 'onClick'");
        target.tv_activity = finder.castView(view, R.id.tv_activity, "field 'tv_activity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
        // line_1 is declared as a plain View, so the found view is stored without castView. line_2
        // and line_3 are handled the same way.
        target.line_1 = view;
        view = finder.findRequiredView(source, R.id.tv_unsend, "field 'tv_unsend' and method 'onClick'");
        target.tv_unsend = finder.castView(view, R.id.tv_unsend, "field 'tv_unsend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
        target.line_2 = view;
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
        target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_3, "field 'line_3'");
        target.line_3 = view;
        // vp_content gets no listener here; the activity registers itself as the page-change
        // listener in initView.
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_content'");
        target.vp_content = finder.castView(view, R.id.vp_content, "field 'vp_content'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views, and any
     * field access after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.tv_create = null;
        target.tv_bargain_num = null;
        target.tv_user_num = null;
        target.tv_success_num = null;
        target.btn_add = null;
        target.ll_all = null;
        target.tv_tip_1 = null;
        target.tv_tip_2 = null;
        target.tv_tip_3 = null;
        target.ll_data_3 = null;
        target.tv_activity = null;
        target.line_1 = null;
        target.tv_unsend = null;
        target.line_2 = null;
        target.tv_finish = null;
        target.line_3 = null;
        target.vp_content = null;
    }
}
