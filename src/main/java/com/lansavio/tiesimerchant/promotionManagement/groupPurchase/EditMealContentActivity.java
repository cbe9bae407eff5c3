/*
 * Edits a package's content text and original price, pre-filled from the "content" and "price"
 * extras. On confirm it validates both fields and returns them with is_edit set to true.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.content.Intent;
import android.os.Bundle;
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
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

public class EditMealContentActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_true_price)
    EditText et_true_price;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.btn_sure)
    Button btn_sure;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_meal_content;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.meal_content);
        // The extras are optional here. Without them both fields start empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            et_content.setText(bundle.getString("content"));
            et_true_price.setText(bundle.getString("price"));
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
                // Checks run in order and the first failure shows its toast and stops. The order
                // is: content not empty, price not empty, price passes StringUtil.isNumber, price
                // parses to more than 0.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("套餐内容不能为空！");
                    break;
                }
                String price = et_true_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showToast("原价不能为空！");
                    break;
                }
                if (!StringUtil.isNumber(price)) {
                    ToastUtil.showToast("请输入正确原价");
                    break;
                }
                // The isNumber check above must pass first, otherwise parseFloat could throw. A
                // price that passes it but parses to 0 or less is still rejected.
                if (Float.parseFloat(price) <= 0) {
                    ToastUtil.showToast("原价需大于0");
                    break;
                }

                // The price is returned as the trimmed text, not the parsed value. For example, an
                // input of " 12.50 " comes back as "12.50".
                intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("price", price);
                intent.putExtra("is_edit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
