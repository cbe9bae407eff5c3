/*
 * Edits a description passed in under the extra key "remark" and returns the edited text to the
 * caller under the same key with RESULT_OK. Back closes the screen without setting a result.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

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
 * ====Description:编辑商品描述====
 */
public class EditFoodBriefActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_brief)
    EditText et_brief;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    private String remark;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_food_edit_brief;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("商品描述");
        // Reads the extras directly, so the caller must start this screen with an extras bundle.
        // An empty or missing remark leaves the field blank.
        remark = getIntent().getExtras().getString("remark");
        if (!TextUtils.isEmpty(remark)) {
            et_brief.setText(remark);
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // The text is trimmed before the check, so input of only spaces counts as empty
                // and shows the toast instead of returning.
                String remark = et_brief.getText().toString().trim();
                if (!TextUtils.isEmpty(remark)) {
                    intent = new Intent();
                    intent.putExtra("remark", remark);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast("商品描述不能为空！");
                }
                break;
        }
    }
}
