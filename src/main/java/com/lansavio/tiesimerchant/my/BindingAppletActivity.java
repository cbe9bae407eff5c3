/*
 * Shows, edits and submits a mini program's binding details: original ID, AppID, AppSecret,
 * payment merchant number, payment API key and a WeChat pay type. initView reads the "type" extra
 * and builds the pay-type dialog. initData starts mpInfo, which fills the fields and wechatPayType
 * and then, on completion or on error, fetches the pay-type list. That list fills the dialog and
 * turns the stored name into a label. The save and bind buttons both run the same validation and
 * update request.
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
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.module.MpInfoData;
import com.lansavio.tiesimerchant.module.WechatPayTypeBean;
import com.lansavio.tiesimerchant.module.WechatPayTypeData;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomPayTypeAlertDialog;

import java.util.List;

import rx.Subscriber;

public class BindingAppletActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_id)
    EditText et_id;
    @Bind(R.id.et_appid)
    EditText et_appid;
    @Bind(R.id.et_secret)
    EditText et_secret;
    @Bind(R.id.et_pay_id)
    EditText et_pay_id;
    @Bind(R.id.et_pay_secret)
    EditText et_pay_secret;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.btn_bangding)
    Button btn_bangding;
    /**
     * Read from the intent in initView and checked only when the back arrow is pressed.
     */
    private int type;//为1时返回跳转到主界面
    /**
     * Holds the pay type's name, which is what updateMpInfo sends, while tv_pay_type shows its
     * description. It is set by mpInfo's onNext or by a dialog confirm, and while it is empty the
     * update is refused.
     */
    private String wechatPayType;
    /**
     * Created once in initView. It has no options until wechatPayTypeList delivers them, and
     * onNext there skips the list if the dialog is null.
     */
    private CustomPayTypeAlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding_applet;
    }

    @Override
    protected void initView() {
        // The starting intent must carry extras. If the "type" key is missing, getInt gives 0, so
        // back then only finishes.
        type = getIntent().getExtras().getInt("type");
        tv_toolbar_title.setText("小程序绑定");

        dialog = new CustomPayTypeAlertDialog(BindingAppletActivity.this).builder()
                .setCancelable(true);
        // The dialog hands back both the name and the description. The name is stored for the
        // request; the description is only displayed.
        dialog.setClickListener(new CustomPayTypeAlertDialog.ClickListener2() {
            @Override
            public void doConfirm(String name, String des) {
                dialog.dismiss();
                tv_pay_type.setText(des);
                wechatPayType = name;
            }
        });
    }

    @Override
    protected void initData() {
        // The list is asked for once mpInfo has answered, so wechatPayType is known when the
        // list fills the label.
        mpInfo();
    }

    /**
     * btn_save and btn_bangding fall through to the same validation and request, so the two
     * buttons behave identically.
     */
    @OnClick({R.id.iv_back, R.id.btn_save, R.id.ll_pay_type, R.id.btn_bangding})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Example: type 1 starts MainActivity and then finishes this screen; type 0 just
                // finishes.
                if (1 == type) {
                    intent = new Intent(BindingAppletActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.ll_pay_type:
                if (dialog != null)
                    dialog.show();
                break;
            case R.id.btn_save:
            case R.id.btn_bangding:
                updateMpInfo();
                break;
        }
    }

    //小程序绑定详情
    private void mpInfo() {
        // Both terminal callbacks close the network dialog and then call wechatPayTypeList. The
        // list is therefore fetched only after this request ends, whether it succeeded or failed.
        getApiWrapper(true).mpInfo(BindingAppletActivity.this).subscribe(new Subscriber<MpInfoData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
                wechatPayTypeList();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                wechatPayTypeList();
            }

            @Override
            public void onNext(MpInfoData mpInfo) {
                // A null body leaves the fields blank and wechatPayType unchanged.
                if (mpInfo != null) {
                    et_id.setText(mpInfo.getOriginalId());
                    et_appid.setText(mpInfo.getAppId());
                    et_secret.setText(mpInfo.getAppSecret());
                    et_pay_id.setText(mpInfo.getPartnerId());
                    et_pay_secret.setText(mpInfo.getPartnerKey());
                    // Stored before onCompleted triggers the list request, so the label lookup
                    // there can find this name.
                    wechatPayType = mpInfo.getWechatPayType();
                }
            }
        });
    }

    //小程序绑定、更新
    private void updateMpInfo() {
        // Texts are read untrimmed. The checks run in field order and only the first empty field
        // is reported; wechatPayType is checked last.
        String id = et_id.getText().toString();
        String appid = et_appid.getText().toString();
        String secret = et_secret.getText().toString();
        String pay_id = et_pay_id.getText().toString();
        String pay_secret = et_pay_secret.getText().toString();
        if (TextUtils.isEmpty(id))
            ToastUtil.showToast("请输入小程序原始ID");
        else if (TextUtils.isEmpty(appid))
            ToastUtil.showToast("请输入小程序APPID");
        else if (TextUtils.isEmpty(secret))
            ToastUtil.showToast("请输入小程序AppSecret");
        else if (TextUtils.isEmpty(pay_id))
            ToastUtil.showToast("请输入支付商户号");
        else if (TextUtils.isEmpty(pay_secret))
            ToastUtil.showToast("请输入支付API密钥");
        else if (TextUtils.isEmpty(wechatPayType))
            ToastUtil.showToast("请选择开通支付方式");
        else {
            // The argument order puts wechatPayType between the secret and the merchant number.
            getApiWrapper(true).updateMpInfo(BindingAppletActivity.this, id, appid, secret, wechatPayType, pay_id, pay_secret).subscribe(new Subscriber<Object>() {
                @Override
                public void onError(Throwable e) {
                    closeNetDialog();
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onCompleted() {
                    closeNetDialog();
                }

                // Success finishes the screen without the MainActivity jump that back performs for
                // type 1.
                @Override
                public void onNext(Object o) {
                    ToastUtil.showToast("绑定成功");
                    finish();
                }
            });
        }
    }

    //微信支付类型列表
    private void wechatPayTypeList() {
        // This request passes false and shows the error message; on failure the dialog stays
        // without options.
        getApiWrapper(false).wechatPayTypeList(BindingAppletActivity.this).subscribe(new Subscriber<WechatPayTypeData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(WechatPayTypeData data) {
                if (dialog != null) {
                    // The full list is handed to the dialog before the label lookup, so the
                    // options are set even when no name matches.
                    List<WechatPayTypeBean> list = data.list;
                    dialog.setDatas(list);

                    // Linear scan for the entry whose name equals wechatPayType; the first match
                    // sets the label and returns. Example: a stored name matching entry 2 shows
                    // entry 2's des. A null wechatPayType never matches, so the label keeps its
                    // layout text.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).name.equals(wechatPayType)) {
                            tv_pay_type.setText(list.get(i).des);
                            return;
                        }
                    }
                }
            }
        });
    }
}
