/*
 * Shows a merchant's basic data and, in edit mode, lets the user change it and submit it. On
 * start, baseInfo fetches the record and setData fills the form. Three choices (main merchant
 * type, merchant type, whether payment is opened) share one in-layout picker. The field dialogType
 * links the click that opens the picker to the later click on an option. The text fields show the
 * Chinese labels, while mainType, type and is_open hold the values that submit sends; both are set
 * together whenever a choice is made or loaded.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.BaseInfoData;
import com.lansavio.tiesimerchant.module.event.ShowTabEvent;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class BasicDataFragment extends BaseFragment {


    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_trade)
    EditText et_trade;
    @Bind(R.id.ll_main_type)
    LinearLayout ll_main_type;
    @Bind(R.id.et_main_type)
    EditText et_main_type;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.et_type)
    EditText et_type;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.et_pay)
    EditText et_pay;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.line_2)
    View line_2;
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
     * 0 means main merchant type, 1 means merchant type, 2 means payment; it is set when the
     * picker opens and read when tv_one or tv_two is clicked.
     */
    private int dialogType;                 //打开dialog的类型
    /**
     * Holds "Enterprise" or "Personal"; it stays null until setData runs or the user picks an
     * option.
     */
    private String mainType;               //主商户类型
    /**
     * Holds "Company" or "Individual"; submit sends this field, not the label text.
     */
    private String type;                    //商户类型
    private boolean is_open;                //是否开通支付

    /**
     * Per instance, so each fragment keeps the flag passed to its own newInstance call. It is
     * kept in the fragment's arguments so it survives a restore.
     */
    private boolean is_edit;

    /**
     * The flag goes into the arguments Bundle under "is_edit", and initView reads it back from
     * there.
     */
    public static Fragment newInstance(boolean flag) {
        BasicDataFragment fragment = new BasicDataFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_edit", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_basic_data;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        // Missing arguments count as read-only.
        is_edit = getArguments() != null && getArguments().getBoolean("is_edit");
        // In read-only mode btn_next is hidden, so submit cannot be reached, and the name field
        // cannot take focus or input.
        if (!is_edit) {
            btn_next.setVisibility(View.GONE);
            et_name.setFocusable(false);
            et_name.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        baseInfo();
    }

    @OnClick({R.id.ll_type, R.id.tv_cancel, R.id.tv_one, R.id.tv_two, R.id.btn_next, R.id.ll_main_type, R.id.ll_pay,
            R.id.et_main_type, R.id.et_type, R.id.et_pay, R.id.view_empty})
    void onClick(View view) {
        // Each opener below only shows the picker when is_edit is true; tv_one and tv_two are
        // relabelled each time, so one picker serves all three choices.
        switch (view.getId()) {
            case R.id.ll_main_type:
            case R.id.et_main_type:
                if (is_edit) {
                    dialogType = 0;
                    tv_one.setText("企业");
                    tv_two.setText("个人");
                    ll_dialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_type:
            case R.id.et_type:
                if (is_edit) {
                    dialogType = 1;
                    tv_one.setText("企业");
                    tv_two.setText("个体工商户");
                    ll_dialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_pay:
            case R.id.et_pay:
                if (is_edit) {
                    dialogType = 2;
                    tv_one.setText("是");
                    tv_two.setText("否");
                    ll_dialog.setVisibility(View.VISIBLE);
                }
                break;
            // The first option's meaning depends on dialogType: with 0 it sets mainType
            // "Enterprise" and shows the merchant-type and payment rows with their divider lines;
            // with 1 it sets type "Company"; with 2 it sets is_open true.
            case R.id.tv_one:
                ll_dialog.setVisibility(View.GONE);
                if (dialogType == 0) {
                    et_main_type.setText(tv_one.getText().toString());
                    mainType = "Enterprise";
                    ll_pay.setVisibility(View.VISIBLE);
                    ll_type.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                } else if (1 == dialogType) {
                    et_type.setText(tv_one.getText().toString());
                    type = "Company";
                } else if (2 == dialogType) {
                    et_pay.setText(tv_one.getText().toString());
                    is_open = true;
                }
                break;
            // With dialogType 0, choosing "Personal" hides the merchant-type and payment rows, but
            // type and is_open keep their earlier values and submit still sends them.
            case R.id.tv_two:
                ll_dialog.setVisibility(View.GONE);
                if (dialogType == 0) {
                    et_main_type.setText(tv_two.getText().toString());
                    mainType = "Personal";
                    ll_pay.setVisibility(View.GONE);
                    ll_type.setVisibility(View.GONE);
                    line_1.setVisibility(View.GONE);
                    line_2.setVisibility(View.GONE);
                } else if (1 == dialogType) {
                    et_type.setText(tv_two.getText().toString());
                    type = "Individual";
                } else if (2 == dialogType) {
                    et_pay.setText(tv_two.getText().toString());
                    is_open = false;
                }
                break;
            // Closes the picker without changing dialogType or any chosen value.
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the name text and the merchant-type label text, then sends the name plus the values
     * held in mainType, this.type and is_open. The local type is the label, which shadows the
     * field of the same name.
     */
    private void submit() {
        String name = et_name.getText().toString();
        String type = et_type.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写商户名称");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast("请选择企业类型");
            return;
        }
        // The subscriber closes the network dialog when the call either completes or fails, and on
        // failure shows the error message.
        getApiWrapper(true).updateBaseInfo(getActivity(), name, mainType, this.type, is_open)
                .subscribe(new Subscriber<Object>() {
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
                    public void onNext(Object o) {
                        // This reduces to: mainType is "Personal" or payment is not opened. For
                        // example, "Personal" opens SubmitSuccessActivity with type 1, while
                        // "Enterprise" with is_open true instead posts ShowTabEvent(2). A null
                        // mainType counts as not "Personal".
                        if ("Personal".equals(mainType) || (!"Personal".equals(mainType) && !is_open)) {
                            intent = new Intent(getActivity(), SubmitSuccessActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            EventBus.getDefault().post(new ShowTabEvent(2));
                        }
                    }
                });
    }

    /**
     * Converts server values to labels and held values: any entity other than "Personal",
     * including null, becomes "Enterprise", and any company type other than "Individual" becomes
     * "Company". The "Personal" branch hides the type and payment rows and their divider lines the
     * same way picking "Personal" does.
     */
    private void setData(BaseInfoData baseInfoData) {
        //商户名称
        et_name.setText(baseInfoData.getMerchantName());
        //行业类型
        et_trade.setText(baseInfoData.getMerchantTypeDes());
        //主商户类型
        if ("Personal".equals(baseInfoData.getMerchantEntity())) {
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
        //商户类型
        if ("Individual".equals(baseInfoData.getCompanyType())) {
            type = "Individual";
            et_type.setText("个体工商户");
        } else {
            type = "Company";
            et_type.setText("企业");
        }
        //是否开通支付
        if (baseInfoData.isOpenPay()) {
            et_pay.setText("是");
            is_open = true;
        } else {
            is_open = false;
            et_pay.setText("否");
        }
    }

    private void baseInfo() {
        // On success the result goes to setData; the network dialog is closed on completion or
        // error, and on error the message is shown.
        getApiWrapper(true).baseInfo(getActivity()).subscribe(new Subscriber<BaseInfoData>() {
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
                setData(baseInfoData);
            }
        });
    }
}
