/*
 * Connects the views of the account-setting layout to the fields of an AccountSettingFragment and
 * routes their clicks to its single onClick method. bind must run after the layout is inflated,
 * because each view is looked up by id from source. unbind clears the same fifteen fields, so the
 * fragment stops holding the views. Nine views get a click listener and six are only assigned, so
 * an id added to the fragment's onClick list also needs a matching listener here.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type bound T lets one binder serve AccountSettingFragment and its subclasses while writing
 * the fragment's package-level fields directly.
 */
public class AccountSettingFragment$$ViewBinder<T extends AccountSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and setOnClickListener must come right
    // after its own findRequiredView, before the next lookup replaces the value.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in that error. A layout missing any of these ids therefore fails at
    // bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = finder.<LinearLayout>castView(view, R.id.ll_type, "field 'll_type'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once. The clicked view is passed on, and onClick
    // tells the views apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_type, "field 'et_type' and method 'onClick'");
    target.et_type = finder.<EditText>castView(view, R.id.et_type, "field 'et_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.<EditText>castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.<EditText>castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_branch, "field 'et_branch'");
    target.et_branch = finder.<EditText>castView(view, R.id.et_branch, "field 'et_branch'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.<EditText>castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'onClick'");
    target.et_city = finder.<EditText>castView(view, R.id.et_city, "field 'et_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city, "field 'll_city' and method 'onClick'");
    target.ll_city = finder.<LinearLayout>castView(view, R.id.ll_city, "field 'll_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back gets no listener: it is only bound here, and the fragment hides it.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.<Button>castView(view, R.id.btn_back, "field 'btn_back'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = finder.<Button>castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'll_dialog'");
    target.ll_dialog = finder.<LinearLayout>castView(view, R.id.ll_dialog, "field 'll_dialog'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = finder.<TextView>castView(view, R.id.tv_one, "field 'tv_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = finder.<TextView>castView(view, R.id.tv_two, "field 'tv_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.<TextView>castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onClick'");
    // No cast is needed because the field is a plain View.
    target.view_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
