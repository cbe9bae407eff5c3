/*
 * Shows a contact form with phone, city and question fields. The submit button checks that each
 * field is filled in and, when all are, reveals a tip panel. The back icon and the tip's OK button
 * both close the screen.
 */
package com.lansavio.tiesimerchant.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.utils.ToastUtil;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_city)
    EditText et_city;
    @Bind(R.id.et_question)
    EditText et_question;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    @Bind(R.id.rl_tip)
    RelativeLayout rl_tip;
    @Bind(R.id.btn_ok)
    Button btn_ok;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("联系我们");
    }

    @Override
    protected void initData() {

    }

    /**
     * Back and OK share one branch because both only finish the activity. Only these three ids are
     * given listeners, so no other view reaches this switch.
     */
    @OnClick({R.id.iv_back, R.id.btn_sure,R.id.btn_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_ok:
                finish();
                break;
            case R.id.btn_sure:
                submit();
                break;

        }
    }

    /**
     * Checks the fields in the order phone, city, question and toasts only the first empty one.
     * Text made only of spaces counts as filled because isEmpty tests only the length. Nothing is
     * sent anywhere here; success only makes rl_tip visible.
     */
    private void submit() {
        String phone = et_phone.getText().toString();
        String city = et_city.getText().toString();
        String question = et_question.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("请输入您的手机号");
        } else if(TextUtils.isEmpty(city)){
            ToastUtil.showToast("请选择您店铺所在地");
        } else if(TextUtils.isEmpty(question)){
            ToastUtil.showToast("请输入您咨询的问题");
        }else{
            rl_tip.setVisibility(View.VISIBLE);
        }
    }
}
