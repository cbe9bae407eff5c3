/*
 * Form for creating a printer or editing an existing one, entering a serial number and a key and
 * choosing front or back. The int extra "type" selects the mode: 2 loads a serialized
 * PrinterListBean into the fields, and any other value starts an empty form. The type is picked
 * from an in-page panel, ll_dialog, whose two options set both the label and printerType. On
 * submit both texts are trimmed and checked for emptiness, then either printerUpdate or printerAdd
 * sends them through the API wrapper. A successful response sets RESULT_OK and closes the screen.
 */
package com.lansavio.tiesimerchant.eatOrder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.PrinterListBean;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

public class AddPrinterActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.btn_add)
    Button btn_add;
    @Bind(R.id.et_no)
    EditText et_no;
    @Bind(R.id.et_key)
    EditText et_key;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Value sent to the server, "Front" or "Back". Add mode starts at "Front", while tv_type keeps
     * whatever text the layout gives it until an option is picked.
     */
    private String printerType = "Front";
    /**
     * Only assigned in edit mode; printerUpdate reads bean.id, so it must only run when type is 2.
     */
    private PrinterListBean bean;
    private int type;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_printer;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.new_printer);
        tv_one.setText("前台打印机");
        tv_two.setText("后厨打印机");
        // getExtras() returns null for an intent without extras, so callers must always pass
        // "type"; a missing key reads as 0 and means add mode.
        type = getIntent().getExtras().getInt("type");
        // type 2: editing an existing printer
        if (2 == type) {
            bean = (PrinterListBean) getIntent().getExtras().getSerializable("bean");
            et_key.setText(bean.printerKey);
            et_no.setText(bean.printerSn);
            tv_type.setText(bean.printerTypeDes);
            // Keeps the value that will be sent in step with the label shown from the bean, so
            // saving unchanged keeps the printer's type.
            printerType = bean.printerType;
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Single handler for every clickable view; each case either changes panel visibility, sets the
     * type, submits or closes.
     */
    @OnClick({R.id.ll_type, R.id.iv_back, R.id.btn_add, R.id.tv_one, R.id.tv_two, R.id.tv_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                // Hides the keyboard before showing the panel so the soft keyboard does not cover
                // the two type options.
                hideInput(AddPrinterActivity.this, view);
                ll_dialog.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_one:
                tv_type.setText(tv_one.getText().toString());
                printerType = "Front";
                ll_dialog.setVisibility(View.GONE);
                break;

            case R.id.btn_add:
                // trim makes input of only spaces count as empty, so "  " is rejected like "".
                String pdn = et_no.getText().toString().trim();
                String pdk = et_key.getText().toString().trim();
                // The number is checked first: with both fields empty only the number message
                // appears.
                if (TextUtils.isEmpty(pdn)) {
                    ToastUtil.showToast("编号不能为空！");
                } else if (TextUtils.isEmpty(pdk)) {
                    ToastUtil.showToast("识别码不能为空！");
                } else {
                    if (2 == type) {
                        printerUpdate(pdn, pdk);
                    } else {
                        printerAdd(pdn, pdk);
                    }
                }
                break;

            case R.id.tv_two:
                tv_type.setText(tv_two.getText().toString());
                printerType = "Back";
                ll_dialog.setVisibility(View.GONE);
                break;

            case R.id.tv_cancel:
                ll_dialog.setVisibility(View.GONE);
                break;

            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Sends bean.id with the current type, number and key. getApiWrapper(true) pairs with
     * closeNetDialog, which is called in both terminal callbacks so the dialog closes whether the
     * request completes or fails.
     */
    private void printerUpdate(String printerSn, String printerKey) {
        getApiWrapper(true).printerUpdate(this,
                bean.id,printerType,printerSn,printerKey).subscribe(new Subscriber<Object>() {

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                // On failure the screen stays open with the entered values, so the user can retry
                // with the same input.
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
                // RESULT_OK tells the activity that started this one that the printer list
                // changed.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Same flow as printerUpdate but without an id, so it works in either mode; it is chosen
     * whenever type is not 2.
     */
    private void printerAdd(String printerSn, String printerKey) {
        getApiWrapper(true).printerAdd(this,
                printerType,printerSn,printerKey).subscribe(new Subscriber<Object>() {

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
            public void onNext(Object object) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    /**
     * Static so any context can use it; the flags value 0 hides the keyboard without conditions on
     * how it was opened.
     */
    public static void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
