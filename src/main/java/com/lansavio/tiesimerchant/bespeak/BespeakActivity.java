/*
 * Lets the merchant switch the booking phone service on or off and set its number. initData
 * fetches the current status and number. A Switch toggles the status between "On" and "Off" and
 * swaps which of two panels is shown. Save sends the status with the typed number and closes the
 * screen on success. The status and phone fields are shared by the load callback, the switch
 * listener and the save path.
 */
package com.lansavio.tiesimerchant.bespeak;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.TelephoneData;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

public class BespeakActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.is_open)
    Switch is_open;

    @Bind(R.id.ll_open)
    LinearLayout ll_open;

    @Bind(R.id.ll_no_open)
    LinearLayout ll_no_open;

    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.btn_save)
    Button btn_save;

    private String phone;

    /**
     * Sent unchanged as the status of the update. It stays "Off" if the load fails, and keeps
     * whatever string the server returned until the switch is toggled.
     */
    private String status = "Off";

    /**
     * While true, checked events from the switch are ignored. It is set only just before the load
     * callback checks the switch, and cleared only when the switch is turned off.
     */
    private boolean isFirst;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bespeak;
    }

    @Override
    protected void initView() {
        // Changes only the requested keyboard, not the key listener, so the text itself is not
        // limited to digits.
        et_phone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // The layout is shared with the pay-bill screen, which has no save button.
        btn_save.setVisibility(View.VISIBLE);

        is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // After a load that returned "On", isFirst is true, so the callback from
                // setChecked(true) matches neither branch and the status stays as loaded.
                if (isChecked && !isFirst) {
                    isFirst = false;
                    status = "On";
                    ll_no_open.setVisibility(View.GONE);
                    ll_open.setVisibility(View.VISIBLE);
                } else if (!isChecked) {
                    isFirst = false;
                    status = "Off";
                    ll_no_open.setVisibility(View.VISIBLE);
                    ll_open.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        telephone();
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_save:
                // The number is read and required even when the status is "Off".
                phone = et_phone.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请填写电话号码");
                } else {
                    updateTelephone();
                }
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void telephone() {
        getApiWrapper(true).telephone(this).subscribe(new Subscriber<TelephoneData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the message is shown and the screen keeps its defaults: status "Off"
                // and an empty field.
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(TelephoneData telephoneData) {

                phone = telephoneData.getServicePhone();
                status = telephoneData.getStatus();
                // Any status other than "On", including null, takes the off branch. The number is
                // written into the field only for "On".
                if ("On".equals(telephoneData.getStatus())) {
                    isFirst = true;
                    is_open.setChecked(true);
                    ll_no_open.setVisibility(View.GONE);
                    ll_open.setVisibility(View.VISIBLE);
                    et_phone.setText(phone);
                } else {
                    ll_no_open.setVisibility(View.VISIBLE);
                    ll_open.setVisibility(View.GONE);
                    // setChecked fires the listener only when the state actually changes, so the
                    // listener's off branch runs here only if the switch was checked.
                    is_open.setChecked(false);
                }
            }
        });
    }

    private void updateTelephone() {
        getApiWrapper(true).updateTelephone(this, status, phone).subscribe(new Subscriber<Object>() {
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
                // Only a successful update closes the screen. On error it stays open with the
                // input kept, so the user can retry.
                finish();
            }
        });
    }


}
