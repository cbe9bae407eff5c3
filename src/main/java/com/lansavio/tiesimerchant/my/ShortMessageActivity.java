/*
 * Shows a screen with a fixed title whose only action is the back arrow, which closes it.
 * setLayoutId, initView and initData override BaseActivity hooks, and initData does nothing here.
 */
package com.lansavio.tiesimerchant.my;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;

public class ShortMessageActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_surplus_num)
    TextView tv_surplus_num;
    @Bind(R.id.tv_month_num)
    TextView tv_month_num;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_short_message;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("短信结算");

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_back)
    void onClick() {
        finish();
    }
}
