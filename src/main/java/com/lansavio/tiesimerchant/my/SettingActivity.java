/*
 * A settings screen that shows the account phone number from the launching intent and offers two
 * actions: closing the screen, and opening ChangePasswordActivity.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.ll_change_password)
    LinearLayout ll_change_password;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The phone number comes from the intent's extras; a missing phone key makes getString
        // return null, which string concatenation shows as the text null inside the label.
        tv_phone.setText("主账号：" + getIntent().getExtras().getString("phone") + " >");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.ll_change_password})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_password:
                intent = new Intent(this, ChangePasswordActivity.class);
                // The int extra type is set to 1 before ChangePasswordActivity starts; this screen
                // stays beneath it on the back stack because finish is not called.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

}
