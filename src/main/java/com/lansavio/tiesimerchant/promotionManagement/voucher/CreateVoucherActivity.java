/*
 * Screen where a merchant fills in a voucher's sale price, face value, quantity, campaign start
 * and end times and validity start and end times, and picks a sharing rule. The back icon closes
 * it; the finish button runs finishSubmit. finishSubmit reads all seven text inputs and checks
 * them in on-screen order, showing a toast for the first empty one and stopping there. Only when
 * every field has text does it look at which sharing radio button is checked.
 */
package com.lansavio.tiesimerchant.promotionManagement.voucher;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.utils.ToastUtil;

/**
 * Supplies its layout through setLayoutId and sets the toolbar title in initView; initData is left
 * empty.
 */
public class CreateVoucherActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_price)
    TextView tv_price;//售价
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.tv_pay_value)
    TextView tv_pay_value;//抵用面值
    @Bind(R.id.et_pay_value)
    EditText et_pay_value;
    @Bind(R.id.et_sale_num)
    EditText et_sale_num;
    /**
     * These fields are named with a tv_ prefix but typed EditText, so the layout views with these
     * ids must be EditText, or the cast in the binder fails.
     */
    @Bind(R.id.tv_activity_start_time)
    EditText tv_activity_start_time;
    @Bind(R.id.tv_activity_end_time)
    EditText tv_activity_end_time;
    @Bind(R.id.tv_user_start_time)
    EditText tv_user_start_time;
    @Bind(R.id.tv_use_end_time)
    EditText tv_use_end_time;
    @Bind(R.id.rg_share)
    RadioGroup rg_share;
    @Bind(R.id.rb_no_share)
    RadioButton rb_no_share;
    @Bind(R.id.rb_yes_share)
    RadioButton rb_yes_share;
    @Bind(R.id.btn_finish)
    Button btn_finish;

    @Override
    protected int setLayoutId() {
        // This layout must contain every id bound above, because each one is looked up as a
        // required view.
        return R.layout.activity_create_voucher;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.create_voucher);
    }

    @Override
    protected void initData() {

    }

    /**
     * An id has to be both listed here and handled in the switch; an id added only here reaches no
     * case and the click does nothing.
     */
    @OnClick({R.id.iv_back, R.id.btn_finish})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_finish:
                finishSubmit();
                break;
        }
    }

    private void finishSubmit() {
        // Text is taken raw with no trimming, so a field that holds only spaces passes the
        // emptiness checks below.
        String price = et_price.getText().toString();
        String pay_value = et_pay_value.getText().toString();
        String sale_num = et_sale_num.getText().toString();//销售数量
        String satrt_time = tv_activity_start_time.getText().toString();//活动开始时间
        String end_time = tv_activity_end_time.getText().toString();//活动结束时间
        String user_start_time = tv_user_start_time.getText().toString();//有效期开始时间
        String user_end_time = tv_use_end_time.getText().toString();//有效期结束时间
        // The checks run in order and stop at the first failure: with price "10" and face value
        // empty, only the face-value toast appears and the later fields are not checked.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("售价不能为空！");
        } else if (TextUtils.isEmpty(pay_value)) {
            ToastUtil.showToast("抵用面值不能为空！");
        } else if (TextUtils.isEmpty(sale_num)) {
            ToastUtil.showToast("销售数量不能为空！");
        } else if (TextUtils.isEmpty(satrt_time)) {
            ToastUtil.showToast("活动开始时间不能为空！");
        } else if (TextUtils.isEmpty(end_time)) {
            ToastUtil.showToast("活动结束时间不能为空！");
        } else if (TextUtils.isEmpty(user_start_time)) {
            ToastUtil.showToast("有效期开始时间不能为空！");
        } else if (TextUtils.isEmpty(user_end_time)) {
            ToastUtil.showToast("有效期结束时间不能为空！");
        } else {
            // getCheckedRadioButtonId returns -1 when no button in the group is checked, which
            // lands in the default branch and asks the user to choose a sharing rule.
            int id = rg_share.getCheckedRadioButtonId();
            switch (id) {
                case R.id.rb_no_share://不同享
                    break;
                case R.id.rb_yes_share://同享
                    break;
                default:
                    ToastUtil.showToast("请选择同享规则！");
                    break;
            }
        }
    }

}
