/*
 * Sets or changes the account password. With type 1 the old-password field is shown and the change
 * request is sent; with any other type that field is hidden and a first password is set. Three
 * text watchers re-check, on each edit, that every visible field is non-empty and enable or grey
 * out the confirm button. On click the chosen path validates locally and then calls the API;
 * setting a first password leads on to BasicDataActivity, while a change just closes the screen.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

/**
 * The activity itself is the watcher for et_again; anonymous watchers cover et_password and
 * et_old_password.
 */
public class ChangePasswordActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_again)
    EditText et_again;
    @Bind(R.id.btn_sure)
    Button btn_sure;


    /**
     * Read once in initView. It decides the old field's visibility and which request the confirm
     * button sends.
     */
    private int type;//type 1修改密码，其他为设置第一次登录密码

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("修改密码");
        // The hint string resource is parsed as HTML, so markup inside it styles the hint.
        et_password.setHint(Html.fromHtml(getResources().getString(R.string.hint_new_pass)));
        // getExtras must not be null. A missing "type" key reads as 0, which selects
        // first-password mode.
        type = getIntent().getExtras().getInt("type");
        // The watchers test this visibility rather than type, so the two must stay in step.
        if (1 == type) {
            line.setVisibility(View.VISIBLE);
            et_old_password.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            et_old_password.setVisibility(View.GONE);
        }
        et_again.addTextChangedListener(this);
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is et_password's new text, checked by length without trimming, while the other
                // fields are trimmed. Example: old "a", again "b", s " " enables the button; again
                // "  " disables it.
                if (et_old_password.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(et_again.getText().toString().trim())
                            && !TextUtils.isEmpty(et_old_password.getText().toString().trim()) && s.length() > 0) {
                        btn_sure.setEnabled(true);
                        btn_sure.setBackgroundResource(R.drawable.gradient_shape);
                    } else {
                        btn_sure.setEnabled(false);
                        btn_sure.setBackgroundResource(R.drawable.bg_999_shape);
                    }

                } else {
                    if (!TextUtils.isEmpty(et_again.getText().toString().trim()) && s.length() > 0) {
                        btn_sure.setEnabled(true);
                        btn_sure.setBackgroundResource(R.drawable.gradient_shape);
                    } else {
                        btn_sure.setEnabled(false);
                        btn_sure.setBackgroundResource(R.drawable.bg_999_shape);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher has no visibility test, because it runs only on edits to the
                // old-password field.
                if (!TextUtils.isEmpty(et_again.getText().toString().trim())
                        && !TextUtils.isEmpty(et_password.getText().toString().trim()) && s.length() > 0) {
                    btn_sure.setEnabled(true);
                    btn_sure.setBackgroundResource(R.drawable.gradient_shape);
                } else {
                    btn_sure.setEnabled(false);
                    btn_sure.setBackgroundResource(R.drawable.bg_999_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // Uses type, not the field's visibility, to pick the request.
                if (1 == type)//修改密码
                    modifyPassword();
                else
                    setFirstPassword();
                break;
        }
    }


    /**
     * Check order is non-empty, then StringUtil.isContainAll with a minimum of 8 characters, then
     * a match with the repeat field. Example: a 7-character password is rejected by the length
     * test whatever isContainAll returns.
     */
    private void setFirstPassword() {
        String password = et_password.getText().toString();
        String again = et_again.getText().toString();
        if (TextUtils.isEmpty(password))
            ToastUtil.showToast("密码不能为空");
        else if (!StringUtil.isContainAll(password) || password.length() < 8)
            ToastUtil.showToast("密码不符合规则，请重新输入");
        else if (!password.equals(again))
            ToastUtil.showToast("两次密码不一致");
        else
            getApiWrapper(true).setFirstPassword(ChangePasswordActivity.this, password)
                    .subscribe(new Subscriber<Object>() {
                        // The finish after starting BasicDataActivity keeps this screen off the
                        // back stack.
                        @Override
                        public void onNext(Object o) {
                            intent = new Intent(ChangePasswordActivity.this, BasicDataActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        // Failure only closes the dialog; this screen shows no message of its own.
                        @Override
                        public void onError(Throwable e) {
                            closeNetDialog();
                        }

                        @Override
                        public void onCompleted() {
                            closeNetDialog();
                        }
                    });
    }

    /**
     * Same rules as setFirstPassword, with the old password checked for emptiness first.
     */
    private void modifyPassword() {
        String old = et_old_password.getText().toString();
        String password = et_password.getText().toString();
        String again = et_again.getText().toString();
        if (TextUtils.isEmpty(old))
            ToastUtil.showToast("旧密码不能为空");
        else if (TextUtils.isEmpty(password))
            ToastUtil.showToast("新密码不能为空");
        else if (!StringUtil.isContainAll(password) || password.length() < 8)
            ToastUtil.showToast("新密码不符合规则，请重新输入");
        else if (!password.equals(again))
            ToastUtil.showToast("两次密码不一致");
        else
            getApiWrapper(true).modifyPassword(ChangePasswordActivity.this, old, password)
                    .subscribe(new Subscriber<Object>() {
                        // Success just finishes, with no message shown here.
                        @Override
                        public void onNext(Object o) {
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            closeNetDialog();
                        }

                        @Override
                        public void onCompleted() {
                            closeNetDialog();
                        }
                    });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Handles edits to et_again and mirrors et_password's watcher with the roles swapped. s is the
     * repeat text, counted untrimmed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (et_old_password.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(et_password.getText().toString().trim())
                    && !TextUtils.isEmpty(et_old_password.getText().toString().trim()) && s.length() > 0) {
                btn_sure.setEnabled(true);
                btn_sure.setBackgroundResource(R.drawable.gradient_shape);
            } else {
                btn_sure.setEnabled(false);
                btn_sure.setBackgroundResource(R.drawable.bg_999_shape);
            }

        } else {
            // First-password mode: the button needs only the new password, trimmed, and a
            // non-empty repeat. Example: password "abc", repeat "" keeps it disabled.
            if (!TextUtils.isEmpty(et_password.getText().toString().trim()) && s.length() > 0) {
                btn_sure.setEnabled(true);
                btn_sure.setBackgroundResource(R.drawable.gradient_shape);
            } else {
                btn_sure.setEnabled(false);
                btn_sure.setBackgroundResource(R.drawable.bg_999_shape);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
