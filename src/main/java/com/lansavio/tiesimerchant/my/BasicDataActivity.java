/*
 * Shows a store's basic merchant data, lets the user change the entity type, company type and pay
 * option through one shared two-choice overlay, and saves the result. initData loads the current
 * values and setData copies them into both the screen and the fields mainType, type and is_open.
 * onClick reuses the same overlay for all three choices, with dialogType recording which choice
 * tv_one and tv_two currently answer. submit validates the screen, sends the fields and opens the
 * next screen based on mainType and is_open.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.BaseInfoData;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

/**
 * 基础数据
 */
public class BasicDataActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @Bind(R.id.et_name)
    EditText et_name;//商户名称

    @Bind(R.id.et_trade)
    EditText et_trade;//商户类型

    @Bind(R.id.ll_main_type)
    LinearLayout ll_main_type;

    @Bind(R.id.et_main_type)
    EditText et_main_type;//主体类型

    @Bind(R.id.ll_type)
    LinearLayout ll_type;

    @Bind(R.id.et_type)
    EditText et_type;//企业类型

    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;

    @Bind(R.id.et_pay)
    EditText et_pay;//是否开通支付

    @Bind(R.id.btn_next)
    Button btn_next;//下一步

    @Bind(R.id.line_1)
    View line_1;

    @Bind(R.id.line_2)
    View line_2;

    //dialog
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.view_empty)
    View view_empty;

    /**
     * Values are 0 for entity type, 1 for company type and 2 for pay option. It keeps the int
     * default of 0 until a picker row is tapped.
     */
    private int dialogType;
    /**
     * Holds "Enterprise" or "Personal" once loaded or picked, and is null before that; submit
     * refuses to send while it is empty.
     */
    private String mainType;
    /**
     * Holds "Company" or "Individual"; it is set only together with et_type's text.
     */
    private String type;
    /**
     * Defaults to false and is sent as-is, even when mainType is "Personal".
     */
    private boolean is_open;//是否开通支付

    @Override
    protected int setLayoutId() {
        return R.layout.activity_basic_data;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("门店基础信息");
    }

    @Override
    protected void initData() {
        // The loaded data fills the form through setData.
        baseInfo();
    }

    /**
     * Each picker row and its text field share a case, so tapping either one opens the same
     * choice.
     */
    @OnClick({R.id.ll_type, R.id.et_type, R.id.iv_back, R.id.tv_cancel, R.id.view_empty, R.id.tv_one,
            R.id.btn_next, R.id.ll_main_type, R.id.et_main_type, R.id.ll_pay, R.id.et_pay, R.id.tv_two})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_main_type:
            case R.id.et_main_type:
                // For example, tapping et_main_type sets dialogType to 0 and labels the options
                // 企业/个人. A later tap on tv_two then stores "Personal".
                dialogType = 0;
                tv_one.setText("企业");
                tv_two.setText("个人");
                ll_dialog.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_type:
            case R.id.et_type:
                dialogType = 1;
                tv_one.setText("企业");
                tv_two.setText("个体工商户");
                ll_dialog.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_pay:
            case R.id.et_pay:
                dialogType = 2;
                tv_one.setText("是");
                tv_two.setText("否");
                ll_dialog.setVisibility(View.VISIBLE);
                break;

            // Dismisses the overlay without changing any stored choice.
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;

            // The first option's meaning depends on dialogType: 0 gives Enterprise, 1 gives
            // Company, 2 turns pay on.
            case R.id.tv_one:
                ll_dialog.setVisibility(View.GONE);
                if (dialogType == 0) {
                    et_main_type.setText(tv_one.getText().toString());
                    mainType = "Enterprise";
                    // Choosing Enterprise shows the company-type and pay rows and their separators
                    // again, undoing a previous Personal choice or load.
                    ll_pay.setVisibility(View.VISIBLE);
                    ll_type.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                } else if (1 == dialogType) {
                    type = "Company";
                    et_type.setText(tv_one.getText().toString());
                } else if (2 == dialogType) {
                    is_open = true;
                    et_pay.setText(tv_one.getText().toString());
                }
                break;

            case R.id.tv_two:
                ll_dialog.setVisibility(View.GONE);
                if (dialogType == 0) {
                    et_main_type.setText(tv_two.getText().toString());
                    mainType = "Personal";
                    // Choosing Personal only hides these rows; the type and is_open values already
                    // held are kept and still sent by submit.
                    ll_pay.setVisibility(View.GONE);
                    ll_type.setVisibility(View.GONE);
                    line_1.setVisibility(View.GONE);
                    line_2.setVisibility(View.GONE);
                } else if (1 == dialogType) {
                    type = "Individual";
                    et_type.setText(tv_two.getText().toString());
                } else if (2 == dialogType) {
                    is_open = false;
                    et_pay.setText(tv_two.getText().toString());
                }
                break;

            case R.id.btn_next:
                submit();
                break;

            default:
                break;
        }
    }

    /**
     * Checks the merchant name, the entity type and the enterprise-type text shown on screen,
     * then sends mainType, this.type and is_open.
     */
    private void submit() {
        // The checks run in order: name, then mainType, then company-type text. The first failure
        // shows a toast and returns without any request.
        String name = et_name.getText().toString();
        String type = et_type.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写商户名称");
            return;
        }

        if (TextUtils.isEmpty(mainType)) {
            ToastUtil.showToast("请选择主体类型");
            return;
        }

        // An empty company-type text means no company type was ever loaded or picked, since
        // et_type is only written alongside the type field.
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast("请选择企业类型");
            return;
        }

        // The trimmed-down name comes from the screen, while mainType, this.type and is_open come
        // from the fields set by setData or the pickers.
        getApiWrapper(true).updateBaseInfo(this, name, mainType, this.type, is_open)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava a stream ends with either onCompleted or onError, so the
                        // loading dialog is closed in both.
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Routing example: Enterprise with is_open true opens
                        // QualificationSubmissionActivity. Enterprise with false, and any Personal
                        // result, open SubmitSuccessActivity with extra "type" set to 1.
                        if (!"Personal".equals(mainType)) {
                            if (is_open) {
                                intent = new Intent(BasicDataActivity.this, QualificationSubmissionActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(BasicDataActivity.this, SubmitSuccessActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        } else {
                            intent = new Intent(BasicDataActivity.this, SubmitSuccessActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Any entity other than "Personal" counts as Enterprise. The Enterprise branch leaves row
     * visibility unchanged, so the rows keep their current state.
     */
    private void setData(BaseInfoData data) {
        et_name.setText(data.getMerchantName());
        et_trade.setText(data.getMerchantTypeDes());
        if ("Personal".equals(data.getMerchantEntity())) {
            mainType = "Personal";
            et_main_type.setText("个人");
            ll_type.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
        } else {
            mainType = "Enterprise";
            et_main_type.setText("企业");
        }

        // Any company type other than "Individual", including null, is treated as "Company".
        if ("Individual".equals(data.getCompanyType())) {
            type = "Individual";
            et_type.setText("个体工商户");
        } else {
            type = "Company";
            et_type.setText("企业");
        }

        if (data.isOpenPay()) {
            et_pay.setText("是");
            is_open = true;
        } else {
            is_open = false;
            et_pay.setText("否");
        }
    }

    /**
     * Errors are shown as a toast with the throwable's message, and the form keeps whatever it
     * showed before the request.
     */
    private void baseInfo() {
        getApiWrapper(true).baseInfo(this).subscribe(new Subscriber<BaseInfoData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(BaseInfoData baseInfoData) {
                // Each emitted result overwrites the form and the fields mainType, type and
                // is_open.
                setData(baseInfoData);
            }
        });
    }
}
