/*
 * Runs the merchant sign-in screen. Two text watchers keep the login button enabled only while
 * both the account and password fields hold text, and the eye icon toggles whether the password is
 * masked. Pressing login validates the fields and calls the login API. On a result it saves the
 * session values into preferences, registers a push alias under the merchant id and announces the
 * login over EventBus. It then routes to the password change screen, the data application form or
 * the main screen, and closes itself. The back key cannot dismiss this screen.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.module.UserInfoData;
import com.lansavio.tiesimerchant.module.event.LoginEvent;
import com.lansavio.tiesimerchant.module.event.RejectMsgEvent;
import com.lansavio.tiesimerchant.receiver.TagAliasOperatorHelper;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.tv_us)
    TextView tv_us;
    @Bind(R.id.iv_show)
    ImageView iv_show;
    /**
     * Records whether the password is currently shown as plain text. false means masked, and the
     * value flips on each eye tap.
     */
    private boolean isShow = false;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The account side is tested through s, the new account text, while the password
                // is read from its field and trimmed. For example, account "a" with a password of
                // two spaces keeps the button disabled, because the trimmed password is empty.
                if (TextUtils.isEmpty(et_password.getText().toString().trim()) || s.length() <= 0) {
                    btn_login.setEnabled(false);
                    btn_login.setBackgroundResource(R.drawable.bg_ea_22);
                } else {
                    btn_login.setEnabled(true);
                    btn_login.setBackgroundResource(R.drawable.gradient_shape);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the account watcher with the roles swapped, so whichever field changes,
                // the button state reflects both fields.
                if (TextUtils.isEmpty(et_account.getText().toString().trim()) || s.length() <= 0) {
                    btn_login.setEnabled(false);
                    btn_login.setBackgroundResource(R.drawable.bg_ea_22);
                } else {
                    btn_login.setEnabled(true);
                    btn_login.setBackgroundResource(R.drawable.gradient_shape);
                }
                // The eye icon is visible whenever the password has at least one character, spaces
                // included, because this test uses the untrimmed length.
                if (s.length() > 0) {
                    iv_show.setVisibility(View.VISIBLE);
                } else {
                    iv_show.setVisibility(View.GONE);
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


    @OnClick({R.id.iv_show, R.id.tv_us, R.id.btn_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show:
                // A null transformation method shows the raw text, and
                // PasswordTransformationMethod masks it again. The icon is swapped to match the
                // new state.
                if (isShow) {
                    isShow = false;
                    iv_show.setImageResource(R.mipmap.eye_close);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShow = true;
                    iv_show.setImageResource(R.mipmap.eye_open);
                    et_password.setTransformationMethod(null);
                }
                break;
            case R.id.tv_us:
                // intent is not declared in this class. It is reassigned here and again on the
                // login success path.
                intent = new Intent(this, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    /**
     * Validates and submits the credentials. The raw, untrimmed text is what gets sent.
     */
    private void login() {
        String phone = et_account.getText().toString();
        String password = et_password.getText().toString();

        // The account is checked before the password, so with both empty only the account toast
        // appears and no request is made.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("账号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
        } else {

            Subscriber<UserInfoData> subscriber = new Subscriber<UserInfoData>() {
                @Override
                public void onCompleted() {
                    // The network dialog is closed on both completion and error, so either outcome
                    // ends with it dismissed.
                    closeNetDialog();
                }

                @Override
                public void onError(Throwable e) {
                    closeNetDialog();
                    // The exception's message is used directly as the toast text.
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onNext(UserInfoData userInfoData) {

                    long userId = userInfoData.getMerchantId();
                    if (userInfoData.getCutPic() != null) {
                        PreferencesUtil.putMap(LoginActivity.this, "cutPic", userInfoData.getCutPic());
                    }
                    PreferencesUtil.putBoolean(LoginActivity.this, "openPay", userInfoData.isOpenPay());
                    PreferencesUtil.putString(LoginActivity.this, "merchant_type", userInfoData.getMerchantType());
                    // is_login and is_push are set to true on every successful result, next to the
                    // values copied from the server response.
                    PreferencesUtil.putBoolean(LoginActivity.this, "is_login", true);
                    PreferencesUtil.putBoolean(LoginActivity.this, "bindMp", userInfoData.isBindMp());
                    PreferencesUtil.putString(LoginActivity.this, "user_name", userInfoData.getMerchantName());
                    PreferencesUtil.putString(LoginActivity.this, "user_token", userInfoData.getAuthToken());
                    PreferencesUtil.putLong(LoginActivity.this, "user_id", userId);

                    PreferencesUtil.putString(LoginActivity.this, "aliStsService", userInfoData.getAliStsService());
                    PreferencesUtil.putString(LoginActivity.this, "aliBucket", userInfoData.getAliBucket());
                    PreferencesUtil.putString(LoginActivity.this, "aliEndPoint", userInfoData.getAliEndPoint());
                    PreferencesUtil.putBoolean(LoginActivity.this, "is_push", true);
                    // Binds the push alias to the merchant id as a string. The same id, narrowed
                    // to int, is passed as the call's second argument.
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = 2;
                    tagAliasBean.alias = String.valueOf(userId);
                    tagAliasBean.isAliasAction = true;
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), (int) userId, tagAliasBean);

                    // LoginEvent(true) is posted before routing, so subscribers that are already
                    // registered learn of the login before this screen closes.
                    EventBus.getDefault().post(new LoginEvent(true));
                    // A first login goes to the password change screen with type 0, even when
                    // pageRoute is apply or reject. Otherwise "apply" opens the basic data form,
                    // and "reject" or any other value, null included, opens the main screen.
                    if (userInfoData.isFirstLogin()){
                        intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                        intent.putExtra("type", 0);
                    }else if ("apply".equals(userInfoData.getPageRoute())){
                        intent = new Intent(mContext, BasicDataActivity.class);
                    }else if ("reject".equals(userInfoData.getPageRoute())){
                        // The event is posted sticky because the main screen is not running yet;
                        // EventBus keeps it so a subscriber that registers later still receives
                        // the reject message.
                        EventBus.getDefault().postSticky(new RejectMsgEvent(userInfoData.getRejectMsg()));
                        intent = new Intent(mContext, MainActivity.class);
                    }else {
                        intent = new Intent(mContext, MainActivity.class);
                    }
                    startActivity(intent);
                    // Calling finish after startActivity removes the login screen, so pressing
                    // back on the next screen does not return here.
                    finish();
                }
            };
            getApiWrapper(true)
                    .login(this, phone, password)
                    .subscribe(subscriber);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes KEYCODE_BACK, so the default back handling never runs. Every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
