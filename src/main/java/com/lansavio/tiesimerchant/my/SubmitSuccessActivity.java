/*
 * Shows the result after a submission in one of two forms, chosen by the int extra "type". Type 1
 * shows both buttons and gives btn_sure a bind action; any other value shows an under-review
 * message with btn_ok hidden. onClick finishes every activity through ActivityManagerUtil, then
 * starts the next screen and finishes this one.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.utils.ActivityManagerUtil;

public class SubmitSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_tip_1)
    TextView tv_tip_1;
    @Bind(R.id.tv_tip_2)
    TextView tv_tip_2;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.btn_sure)
    Button btn_sure;

    private int type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void initView() {
        // getExtras is read directly, so the screen must be launched with extras. A missing "type"
        // key reads as 0 and gives the under-review form.
        type = getIntent().getExtras().getInt("type");
        if (1 == type) {
            tv_toolbar_title.setText("设置成功");
            tv_tip_1.setText(Html.fromHtml(getResources().getString(R.string.bangding_tip)));
            tv_tip_2.setVisibility(View.GONE);
            btn_ok.setVisibility(View.VISIBLE);
            btn_sure.setText("立即绑定");
        } else {
            tv_tip_1.setText("您的资质材料已提交");
            tv_tip_2.setText(Html.fromHtml(getResources().getString(R.string.bangding_tip2)));
            tv_tip_2.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps btn_ok's space in the layout.
            btn_ok.setVisibility(View.INVISIBLE);
            tv_toolbar_title.setText("审核中");
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_sure, R.id.btn_ok})
    void onClick(View view) {
        ActivityManagerUtil.create().finishAllActivity();
        switch (view.getId()) {
            case R.id.btn_ok:
                intent = new Intent(SubmitSuccessActivity.this, MainActivity.class);
                break;
            case R.id.btn_sure:
                // Only type 1 leads to BindingAppletActivity, and it passes type 1 on. For
                // example, type 2 sends btn_sure to MainActivity, just like btn_ok.
                if (1 == type) {
                    intent = new Intent(SubmitSuccessActivity.this, BindingAppletActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(SubmitSuccessActivity.this, MainActivity.class);
                }

                break;
        }
        startActivity(intent);
        finish();
    }
}
