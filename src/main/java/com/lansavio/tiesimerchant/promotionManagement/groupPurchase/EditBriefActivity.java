/*
 * Edits a coupon brief. The screen opens with the current text taken from the "remark" extra, and
 * on confirm it returns the trimmed text under the same key as RESULT_OK; back just closes it.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.utils.ToastUtil;

/**
 * 编辑券简介
 */
public class EditBriefActivity extends BaseActivity{
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_brief)
    EditText et_brief;
    @Bind(R.id.tv_look_1)
    TextView tv_look_1;
    @Bind(R.id.tv_look_2)
    TextView tv_look_2;
    @Bind(R.id.tv_look_3)
    TextView tv_look_3;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    private String remark;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_brief;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("券简介");
        // The launching intent must carry extras, because getExtras is dereferenced directly and
        // would throw if they were missing.
        remark = getIntent().getExtras().getString("remark");
        // A null or empty remark leaves the input blank rather than setting it.
        if (!TextUtils.isEmpty(remark)){
            et_brief.setText(remark);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back,R.id.btn_sure})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // The text is trimmed, so input that is only whitespace counts as empty.
                String brief = et_brief.getText().toString().trim();
                // An empty brief shows a toast and breaks out without finishing, so the user stays
                // on the screen to correct it.
                if (TextUtils.isEmpty(brief)){
                    ToastUtil.showToast("券简介不能为空");
                    break;
                }
                // The caller reads the result under the same "remark" key it used to pass the
                // starting text in.
                intent = new Intent();
                intent.putExtra("remark",brief);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
