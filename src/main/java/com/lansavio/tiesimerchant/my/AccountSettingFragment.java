/*
 * Shows the merchant's bank account details and, in edit mode, lets them be changed and sent to
 * the server. initView fixes edit or read-only mode from the arguments, initData fetches the saved
 * details, and setData fills the form and then loads the province and city lists. The fields type,
 * bankProvinceId, bankCityId and the two account names are filled from the server, replaced by
 * choices in the type dialog or city picker, and read by submit.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.graphics.Color;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.BankInfoData;
import com.lansavio.tiesimerchant.module.JsonBean;
import com.lansavio.tiesimerchant.utils.GetJsonDataUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class AccountSettingFragment extends BaseFragment {
	
	/**
	 * Per instance, read in initView from the arguments newInstance sets, so it survives a
	 * restore.
	 */
	private boolean is_edit;
	@Bind(R.id.ll_type) LinearLayout ll_type;//账户主体
	@Bind(R.id.et_type) EditText et_type;
	@Bind(R.id.et_name) EditText et_name;//账户名称
	@Bind(R.id.et_bank) EditText et_bank;//开户行名称
	@Bind(R.id.et_branch) EditText et_branch;//支行
	@Bind(R.id.et_account) EditText et_account;//账户
	@Bind(R.id.et_city) EditText et_city;//所属城市
	@Bind(R.id.ll_city) LinearLayout ll_city;
	@Bind(R.id.btn_back) Button btn_back;
	@Bind(R.id.btn_next) Button btn_next;
	@Bind(R.id.ll_dialog) LinearLayout ll_dialog;
	@Bind(R.id.tv_one) TextView tv_one;
	@Bind(R.id.tv_two) TextView tv_two;
	@Bind(R.id.tv_cancel) TextView tv_cancel;
	@Bind(R.id.view_empty) View view_empty;
	
	/**
	 * Parallel lists for the two-level picker: index i of options2Items holds the city names of
	 * province i in options1Items, so both are built together in initJsonData.
	 */
	private ArrayList<JsonBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	/**
	 * Account-type code sent by submit; it comes from the server's card type and is replaced by
	 * PrivateAccount or CompanyAccount when the user picks in the dialog.
	 */
	private String type;
	private String licenceName;//对公账户名（商家名字）
	private String idCardName;//法人账户名（姓名）
	/**
	 * Ids sent with the update; they stay 0 until setData runs, and the picker overwrites them.
	 */
	private int bankCityId, bankProvinceId;
	
	public AccountSettingFragment() {
		
	}
	
	public static Fragment newInstance(boolean edit) {
		AccountSettingFragment fragment = new AccountSettingFragment();
		Bundle args = new Bundle();
		args.putBoolean("is_edit", edit);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_account_setting;
	}
	
	@Override
	protected void initView(View contentView) throws Exception {
		is_edit = getArguments() != null && getArguments().getBoolean("is_edit");
		// Read-only mode hides the submit button and locks the four typed fields; et_type and
		// et_city stay enabled, but onClick ignores their taps unless is_edit is set.
		if (!is_edit) {
			btn_next.setVisibility(View.GONE);
			//可编辑输入框不可点击
			et_name.setEnabled(false);
			et_name.setFocusable(false);
			et_branch.setEnabled(false);
			et_branch.setFocusable(false);
			et_account.setFocusable(false);
			et_account.setEnabled(false);
			et_bank.setEnabled(false);
			et_bank.setFocusable(false);
		}
		btn_back.setVisibility(View.GONE);
		// tv_one is the legal-person account choice and tv_two the corporate account choice.
		tv_one.setText("法人账户");
		tv_two.setText("对公账户");
	}
	
	@Override
	protected void initData() {
		bankInfo();//银行账户信息
	}
	
	@OnClick({R.id.et_city, R.id.ll_city,
			R.id.et_type, R.id.ll_type, R.id.view_empty, R.id.tv_cancel, R.id.tv_one, R.id.tv_two,
			R.id.btn_next})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_type:
		case R.id.et_type:
			if (is_edit) {
				ll_dialog.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.view_empty:
		case R.id.tv_cancel:
			ll_dialog.setVisibility(View.GONE);
			break;
		case R.id.et_city:
		case R.id.ll_city:
			if (is_edit) {
				showPickerView();
			}
			break;
		case R.id.tv_one:
			// The shown name, the shown type and the type code change together, so submit sends a
			// code that matches the label.
			et_name.setText(idCardName);
			et_type.setText(tv_one.getText());
			ll_dialog.setVisibility(View.GONE);
			type = "PrivateAccount";
			break;
		case R.id.tv_two:
			et_name.setText(licenceName);
			et_type.setText(tv_two.getText());
			ll_dialog.setVisibility(View.GONE);
			type = "CompanyAccount";
			break;
		case R.id.btn_next:
			submit();
			break;
		default:
			break;
		}
	}
	
	private void setData(BankInfoData bankInfoData) {
		// A null result leaves the form and shared fields untouched and skips loading the city
		// lists.
		if (bankInfoData != null) {
			licenceName=bankInfoData.getLicenceName();//对公账户名（商家名字）
			idCardName=bankInfoData.getIdCardName();//法人账户名（姓名）
			type=bankInfoData.getBankCardType();
			bankCityId=bankInfoData.getBankCityId();
			bankProvinceId=bankInfoData.getBankProvinceId();
			
			et_bank.setText(bankInfoData.getBankName());
			et_branch.setText(bankInfoData.getBankBranch());
			et_account.setText(bankInfoData.getBankCardNo());
			
			// An Individual company type fixes the account to the legal-person kind and disables
			// the type selector; any other type starts as corporate but can be switched.
			if ("Individual".equals(bankInfoData.getCompanyType())){
				et_type.setText("法人账户");
				et_name.setText(idCardName);
				et_type.setEnabled(false);
				ll_type.setEnabled(false);
			}else{
				et_type.setText("对公账户");
				et_name.setText(licenceName);
				et_type.setEnabled(true);
				ll_type.setEnabled(true);
			}
			// Runs after bankCityId is set, so initJsonData can find the saved city and show its
			// name.
			initJsonData();
		}
	}
	
	private void submit() {
		// This local shadows the field: the empty check uses the label shown in et_type, while the
		// request sends the code held in this.type.
		String type = et_type.getText().toString();
		String name = et_name.getText().toString();
		String bank = et_bank.getText().toString();
		String branch = et_branch.getText().toString();
		String account = et_account.getText().toString();
		// Checks run in order and only the first empty field is reported; the name is sent without
		// a check.
		if (TextUtils.isEmpty(type)) {
			ToastUtil.showToast("请选择账户类型");
		} else if (TextUtils.isEmpty(bank)) {
			ToastUtil.showToast("请填写开户行名称");
		} else if (TextUtils.isEmpty(branch)) {
			ToastUtil.showToast("请输入开户行支行名称");
		} else if (TextUtils.isEmpty(account)) {
			ToastUtil.showToast("请输入开户行账户");
		} else {
			getApiWrapper(true).updateBankInfo(getActivity(), this.type, bank, bankProvinceId, bankCityId, branch,
					name, account).subscribe(new Subscriber<Object>(){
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
					intent=new Intent(getActivity(),SubmitSuccessActivity.class);
					intent.putExtra("type",0);
					startActivity(intent);
				}
			});
		}
	}
	
	private void bankInfo() {
		// The fetched record goes to setData, which also starts loading the city lists.
		getApiWrapper(true).bankInfo(getActivity()).subscribe(new Subscriber<BankInfoData>(){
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
		OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				bankCityId = options1Items.get(options1).getCityList().get(options2).getName();
				bankProvinceId=options1Items.get(options1).getAreaId();
				String tx = options1Items.get(options1).getPickerViewText() + "-"
						+ options2Items.get(options1).get(options2);
				et_city.setText(tx);
			}
		})
		
				.setTitleText("城市选择")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.setContentTextSize(20)
				.build();
		// Before setData has run, both lists are still empty.
		pvOptions.setPicker(options1Items, options2Items);//二级选择器
		pvOptions.show();
		
	}
	
	private void initJsonData() {//解析数据
		
		//  获取json数据
		String JsonData = new GetJsonDataUtil().getJson(getActivity(), "province.json");
		ArrayList<JsonBean> jsonBean = new GetJsonDataUtil().parseData(JsonData);

		/**
		 * 添加省份数据
		 */
		options1Items = jsonBean;

		for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
			ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
		
			for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
				String CityName = jsonBean.get(i).getCityList().get(c).getArea();
				CityList.add(CityName);//添加城市
				// When a city's getName() equals the saved bankCityId, et_city shows
				// "Province-City"; with no match the field keeps its text.
				if (bankCityId==jsonBean.get(i).getCityList().get(c).getName()){
					et_city.setText(jsonBean.get(i).getPickerViewText()+"-"+jsonBean.get(i).getCityList().get(c).getArea());
				}
			}

			/**
			 * 添加城市数据
			 */
			options2Items.add(CityList);
		}

	}

	
}
