/*
 * Connects LoginActivity's layout to its fields and click handler. bind looks up each required
 * view by id from the source and casts it into the matching field on the target. For the login
 * button, the tv_us text and the iv_show icon it also installs a listener that forwards the click
 * to target.onClick. unbind clears the same five fields, so bind must run before the activity uses
 * them, and they read null after unbind.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // without any of these ids stops binding instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
        target.et_account = (EditText) finder.castView(view, R.id.et_account, "field 'et_account'");
        view = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = (Button) finder.castView(view, R.id.btn_login, "field 'btn_login'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_us, "field 'tv_us' and method 'onClick'");
        target.tv_us = (TextView) finder.castView(view, R.id.tv_us, "field 'tv_us'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'onClick'");
        target.iv_show = (ImageView) finder.castView(view, R.id.iv_show, "field 'iv_show'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_account = null;
        target.et_password = null;
        target.btn_login = null;
        target.tv_us = null;
        target.iv_show = null;
    }
}
