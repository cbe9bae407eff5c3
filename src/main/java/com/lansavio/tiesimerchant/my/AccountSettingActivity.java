/*
 * Screen for filling in the settlement bank account. initData fetches the stored bank info, and
 * setData fills the inputs and keeps both holder names and the province and city ids. setData then
 * loads province.json into the two picker lists, which also turns a stored city id back into text.
 * The type row opens ll_dialog, where the two choices swap the holder name and set type, and the
 * city row opens a two-level picker that updates the ids. submit checks the inputs and posts them,
 * opening SubmitSuccessActivity on success.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.BankInfoData;
import com.lansavio.tiesimerchant.module.JsonBean;
import com.lansavio.tiesimerchant.utils.GetJsonDataUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class AccountSettingActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.et_type)
    EditText et_type;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_bank)
    EditText et_bank;
    @Bind(R.id.et_branch)
    EditText et_branch;
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_city)
    EditText et_city;
    @Bind(R.id.ll_city)
    LinearLayout ll_city;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.btn_next)
    Button btn_next;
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

    //省市联动集合
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * For each province in options1Items, the entry at the same index here holds that province's
     * city names; the picker and onOptionsSelect rely on that index alignment.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * bankProvinceId and bankCityId start at 0, are set from the server in setData and from the
     * picker, and are sent by submit as they stand.
     */
    private int bankProvinceId;//开户行省关键字ID
    private int bankCityId;//开户行城市关键字ID
    private String licenceName;//对公户名
    private String idCardName;//法定户名
    /**
     * Holds the value sent to the server: the server's bankCardType after loading, then
     * "PrivateAccount" or "CompanyAccount" once the user picks in the dialog.
     */
    private String type;//账户类型

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("结算账户填写");

        tv_one.setText("法人账户");
        tv_two.setText("对公账户");
    }

    /**
     * Loading bank info is the only data step here; the city lists are built later, inside
     * setData.
     */
    @Override
    protected void initData() {
        bankInfo();
    }

    /**
     * Back and the back button both finish the screen, and the type and city rows act the same
     * whether the row or its text field is tapped.
     */
    @OnClick({R.id.iv_back, R.id.tv_one, R.id.tv_two, R.id.tv_cancel, R.id.view_empty, R.id.ll_type, R.id.et_type, R.id.ll_city, R.id.et_city, R.id.btn_back, R.id.btn_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_type://类型下拉选择
            case R.id.et_type:
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_one: //法人账户
                // idCardName is filled only in setData, so before bank info arrives this shows no
                // name.
                et_name.setText(idCardName);
                et_type.setText(tv_one.getText());
                ll_dialog.setVisibility(View.GONE);
                type = "PrivateAccount";
                break;
            case R.id.tv_two: //对公账户
                et_name.setText(licenceName);
                et_type.setText(tv_two.getText());
                ll_dialog.setVisibility(View.GONE);
                type = "CompanyAccount";
                break;
            case R.id.tv_cancel: //取消
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.ll_city://开户所在地
            case R.id.et_city:
                showPickerView();
                break;
            case R.id.btn_next: //提交
                submit();
                break;
        }
    }

    /**
     * Does nothing on a null response, so the picker lists stay empty and the city picker opens
     * with no entries.
     */
    private void setData(BankInfoData bankInfoData) {
        if (bankInfoData != null) {
            licenceName = bankInfoData.getLicenceName();//对公户名
            idCardName = bankInfoData.getIdCardName();//法定户名
            // type keeps the server's card type, while the shown type text below is chosen from
            // companyType, so the two can differ until the user picks in the dialog.
            type = bankInfoData.getBankCardType();
            bankCityId = bankInfoData.getBankCityId();
            bankProvinceId = bankInfoData.getBankProvinceId();
            et_bank.setText(bankInfoData.getBankName());//开户行
            et_branch.setText(bankInfoData.getBankBranch());//开户行支行名称
            et_account.setText(bankInfoData.getBankCardNo());//银行账号
            String companyType = bankInfoData.getCompanyType();//注册类型（个人Individual）
            // Individual registrations show the legal-person account with et_type and ll_type
            // disabled. Any other value, including null, shows the corporate account, both enabled.
            if ("Individual".equals(companyType)) {
                et_type.setText("法人账户");
                et_name.setText(idCardName);
                et_type.setEnabled(false);
                ll_type.setEnabled(false);
            } else {
                et_type.setText("对公账户");
                et_name.setText(licenceName);
                et_type.setEnabled(true);
                ll_type.setEnabled(true);
            }
            // Must run after bankCityId is set, because initJsonData fills et_city by comparing
            // each city entry against it.
            initJsonData();
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first empty one: type,
     * then bank, branch, and account; the holder name and city are not checked.
     */
    private void submit() {
        String accountType = et_type.getText().toString();//结算账户类型
        String bankName = et_name.getText().toString();//法定户名
        String bank = et_bank.getText().toString();//开户行
        String branch = et_branch.getText().toString();//开户行支行名称
        String account = et_account.getText().toString();//银行账号
        if (TextUtils.isEmpty(accountType)) {
            ToastUtil.showToast("请选择账户类型");
        } else if (TextUtils.isEmpty(bank)) {
            ToastUtil.showToast("请填写开户行名称");
        } else if (TextUtils.isEmpty(branch)) {
            ToastUtil.showToast("请输入开户行支行名称");
        } else if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("请输入开户行账户");
        } else {
            // Sends the type field rather than the displayed accountType text, together with the
            // ids from setData or the picker; onCompleted and onError both close the network
            // dialog.
            getApiWrapper(true).updateBankInfo(this, type, bank, bankProvinceId, bankCityId, branch, bankName, account).subscribe(new Subscriber<Object>() {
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
                    // intent is not declared in this class, so this assigns an inherited field;
                    // extra "type" 0 goes to SubmitSuccessActivity.
                    intent = new Intent(AccountSettingActivity.this, SubmitSuccessActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });
        }
    }

    private void bankInfo() {
        // Each response goes to setData; an error only shows a toast with its message, which
        // leaves the form empty and the picker lists unbuilt.
        getApiWrapper(true).bankInfo(this).subscribe(new Subscriber<BankInfoData>() {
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
            public void onNext(BankInfoData bankInfoData) {
                setData(bankInfoData);
            }
        });
    }

    private void showPickerView() {// 弹出选择器
        //返回的分别是三个级别的选中位置
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Both ids come from the entry at province index options1 and city index options2,
                // so options1Items and options2Items must have matching shapes; bankCityId takes
                // that city's getName value.
                bankCityId = options1Items.get(options1).getCityList().get(options2).getName();
                bankProvinceId = options1Items.get(options1).getAreaId();
                // Joins province and city with a hyphen, the same format initJsonData produces for
                // a stored city.
                String tx = options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2);
                et_city.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Only two lists are given, so options3 in the listener is not used.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = new GetJsonDataUtil().parseData(JsonData);
        options1Items = jsonBean;//省份集合

        // Each pass appends one city list to options2Items, keeping its index equal to the
        // province index in options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            //遍历该省下的所有城市,逐个添加
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getArea();
                CityList.add(CityName);

                // If several entries match bankCityId, the last match stays shown because et_city
                // is overwritten each time.
                if (bankCityId == jsonBean.get(i).getCityList().get(c).getName()) {
                    String tx = jsonBean.get(i).getPickerViewText() + "-" + jsonBean.get(i).getCityList().get(c).getArea();
                    et_city.setText(tx);
                }
            }
            options2Items.add(CityList);
        }
    }

}
