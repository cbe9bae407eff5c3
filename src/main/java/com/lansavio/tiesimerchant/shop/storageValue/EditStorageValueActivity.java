/*
 * Edits the merchant's recharge rules, where each row holds an amount and an optional bonus
 * amount. On start it fetches the stored rules and builds one row per rule, or four blank rows
 * when none are stored. The count options tv_2, tv_4 and tv_6 rebuild the list with as many blank
 * rows as their label reads. Three parallel arrays, indexed by row, carry the entered values: each
 * addView overload reallocates them, and the text watchers on each row keep them current. Save
 * reads the arrays back into rules, sends them with status "On", and closes the screen when the
 * request succeeds.
 */
package com.lansavio.tiesimerchant.shop.storageValue;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.RechargeRuleData;
import com.lansavio.tiesimerchant.module.RuleListBean;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 充值规则编辑
 */
public class EditStorageValueActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_4)
    TextView tv_4;
    @Bind(R.id.tv_6)
    TextView tv_6;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.ll_list)
    LinearLayout ll_list;
    OptionsPickerView pvOptions;
    /**
     * Amount for each row, where index i is the i-th row of ll_list. It is reallocated together
     * with givePrice and isGive, so all three always have the same length.
     */
    private float[] allPrice;
    /**
     * Bonus amount for each row, 0 when the row has no bonus.
     */
    private float[] givePrice;
    /**
     * Whether each row grants a bonus. It is seeded from the loaded rules and then set by the
     * bonus field's watcher.
     */
    private boolean[] isGive;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_storage_value;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.storage_setting);
        // tv_4 starts selected to match the four blank rows shown when the server returns no
        // rules.
        tv_4.setSelected(true);
    }

    @Override
    protected void initData() {

        // Loads the stored rules, which decides whether rows come from the server or start blank.
        rechargeRuleInfo();
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.tv_2, R.id.tv_4, R.id.tv_6})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_2:
                tv_2.setSelected(true);
                tv_4.setSelected(false);
                tv_6.setSelected(false);
                String tv_2Text = tv_2.getText().toString();
                // The row count comes from the option's label text. For example, a label of "2"
                // gives arrays of length 2 and two rows. Integer.parseInt throws if the label is
                // not an integer.
                allPrice = new float[Integer.parseInt(tv_2Text)];
                givePrice = new float[Integer.parseInt(tv_2Text)];
                isGive = new boolean[Integer.parseInt(tv_2Text)];
                // addView(int) clears the rows and allocates new arrays, so any amounts typed
                // before switching counts are dropped.
                addView(Integer.valueOf(tv_2Text));
                break;
            case R.id.tv_4:

                tv_2.setSelected(false);
                tv_4.setSelected(true);
                tv_6.setSelected(false);
                String tv_4Text = tv_4.getText().toString();
                allPrice = new float[Integer.parseInt(tv_4Text)];
                givePrice = new float[Integer.parseInt(tv_4Text)];
                isGive = new boolean[Integer.parseInt(tv_4Text)];
                addView(Integer.valueOf(tv_4Text));
                break;
            case R.id.tv_6:

                tv_2.setSelected(false);
                tv_4.setSelected(false);
                tv_6.setSelected(true);
                String tv_6Text = tv_6.getText().toString();
                allPrice = new float[Integer.parseInt(tv_6Text)];
                givePrice = new float[Integer.parseInt(tv_6Text)];
                isGive = new boolean[Integer.parseInt(tv_6Text)];
                addView(Integer.valueOf(tv_6Text));
                break;
            case R.id.btn_save:
                rechargeRuleUpdate();
                break;
        }
    }


    /**
     * Builds one row per stored rule and seeds the arrays from the rules. A row the user never
     * edits therefore still saves its loaded values.
     */
    private void addView(List<RuleListBean> list) {
        ll_list.removeAllViews();
        int size = list.size();

        // Only a count of 2, 4 or 6 moves the selection. Any other count leaves the selection
        // unchanged, tv_4 from initView on first load.
        if (2 == size) {
            tv_2.setSelected(true);
            tv_4.setSelected(false);
            tv_6.setSelected(false);
        } else if (4 == size) {

            tv_2.setSelected(false);
            tv_4.setSelected(true);
            tv_6.setSelected(false);
        } else if (6 == size) {

            tv_2.setSelected(false);
            tv_4.setSelected(false);
            tv_6.setSelected(true);
        }

        allPrice = new float[size];
        givePrice = new float[size];
        isGive = new boolean[size];
        for (int i = 0; i < size; i++) {
            final RuleListBean ruleListBean = list.get(i);
            allPrice[i] = ruleListBean.amount;
            givePrice[i] = ruleListBean.presentAmount;
            isGive[i] = ruleListBean.present;
            View view = View.inflate(this, R.layout.item_edit_storage_list, null);
            final EditText et_price = (EditText) view.findViewById(R.id.et_price);
            final EditText et_give_price = (EditText) view.findViewById(R.id.et_give_price);
            // The text is set before the watchers are attached, so this initial fill does not run
            // through them. The arrays were seeded directly above.
            et_price.setText(String.valueOf(ruleListBean.amount));
            // When the rule has no bonus, the bonus field stays empty rather than showing the
            // stored amount.
            if (ruleListBean.present) {
                et_give_price.setText(String.valueOf(ruleListBean.presentAmount));
            }
            // A final copy of the loop index lets each row's watchers write only to that row's
            // slot.
            final int finalI = i;
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String price = et_price.getText().toString().trim();
                    // An empty field or a literal "0" stores 0, and text that does not parse, such
                    // as ".", also stores 0. For example, "12.5" stores 12.5, and clearing the
                    // field stores 0, which save then rejects.
                    if (TextUtils.isEmpty(price) || "0".equals(price)) {
                        allPrice[finalI] = 0;
                    } else {
                        try {
                            allPrice[finalI] = Float.parseFloat(price);
                        } catch (NumberFormatException e) {
                            allPrice[finalI] = 0;
                        }

                    }

                }
            });
            et_give_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // isGive follows the bonus field. "5" stores 5 and true, while "" or "0"
                    // stores 0 and false.
                    String price = et_give_price.getText().toString().trim();
                    if (TextUtils.isEmpty(price) || "0".equals(price)) {
                        givePrice[finalI] = 0;
                        isGive[finalI] = false;
                    } else {
                        try {
                            givePrice[finalI] = Float.parseFloat(price);
                            isGive[finalI] = true;
                        } catch (NumberFormatException e) {
                            givePrice[finalI] = 0;
                            isGive[finalI] = false;
                        }
                    }
                }
            });
            ll_list.addView(view);
        }
    }

    /**
     * 显示list
     *
     * @param size
     */
    private void addView(int size) {
        // Builds size blank rows. The arrays start all zero and false, so save rejects the list
        // until every amount field holds a positive value.
        ll_list.removeAllViews();
        allPrice = new float[size];
        givePrice = new float[size];
        isGive = new boolean[size];
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.item_edit_storage_list, null);
            final EditText et_price = (EditText) view.findViewById(R.id.et_price);
            final EditText et_give_price = (EditText) view.findViewById(R.id.et_give_price);

            final int finalI = i;
            // Uses the same amount rule as the list overload: empty, "0" or unparseable text gives
            // 0.
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String price = et_price.getText().toString().trim();
                    if (TextUtils.isEmpty(price) || "0".equals(price)) {
                        allPrice[finalI] = 0;
                    } else {
                        try {
                            allPrice[finalI] = Float.parseFloat(price);
                        } catch (NumberFormatException e) {
                            allPrice[finalI] = 0;
                        }

                    }

                }
            });
            // Uses the same bonus rule as the list overload: a value is stored only when the text
            // parses and is not empty or "0".
            et_give_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String price = et_give_price.getText().toString().trim();
                    if (TextUtils.isEmpty(price) || "0".equals(price)) {
                        givePrice[finalI] = 0;
                        isGive[finalI] = false;
                    } else {
                        try {
                            givePrice[finalI] = Float.parseFloat(price);
                            isGive[finalI] = true;
                        } catch (NumberFormatException e) {
                            givePrice[finalI] = 0;
                            isGive[finalI] = false;
                        }
                    }
                }
            });
            ll_list.addView(view);
        }
    }

    /**
     * Fetches the stored rules. Both onCompleted and onError close the loading dialog.
     */
    private void rechargeRuleInfo() {
        getApiWrapper(true).rechargeRuleInfo(this).subscribe(new Subscriber<RechargeRuleData>() {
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
            public void onNext(RechargeRuleData rechargeRuleData) {
                // A null response, a null list or an empty list falls back to four blank rows,
                // matching the tv_4 default.
                if (rechargeRuleData == null || rechargeRuleData.ruleList == null || rechargeRuleData.ruleList.size() <= 0) {
                    addView(4);
                } else {

                    addView(rechargeRuleData.ruleList);
                }
            }
        });
    }

    /**
     * Walks the rows in order and turns each one into a rule. The first amount that is zero or
     * below shows a toast and stops the loop, so the list ends up shorter than the row count.
     */
    private void rechargeRuleUpdate() {
        List<RuleListBean> ruleList = new ArrayList<>();//充值规则
        // Before any addView call the arrays are null, which gives a size of 0 and is then
        // rejected below.
        int size = null == allPrice ? 0 : allPrice.length;
        for (int i = 0; i < size; i++) {
            float price = allPrice[i];
            float giveprice = givePrice[i];
            boolean isgive = isGive[i];

            if (price <= 0) {
                ToastUtil.showToast("充值金额不能为空！");
                break;
            }

            RuleListBean ruleListBean = new RuleListBean(price, isgive, giveprice);
            ruleList.add(ruleListBean);
        }
        // Rejects an empty list and a list cut short by the loop. For example, amounts {50, 0,
        // 100, 200} stop at index 1, the list size is 1 instead of 4, and the method shows a toast
        // and returns without sending.
        if (ruleList.size() == 0 || ruleList.size() != size) {
            ToastUtil.showToast("充值金额不能为空！");
            return;
        }
        // The editor always saves with status "On" and sends the row count together with the
        // rules.
        RechargeRuleData rechargeRuleData = new RechargeRuleData("On", size, ruleList);
        String data = new Gson().toJson(rechargeRuleData);

        // The rules are serialized to a JSON string with Gson and then parsed back into a
        // JsonObject, the type rechargeRuleUpdate takes.
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
        // 调用接口
        getApiWrapper(true).rechargeRuleUpdate(this, jsonObject).subscribe(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {

                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onCompleted() {

                closeNetDialog();
            }

            @Override
            public void onNext(Object o) {
                // Closes the editor only after the request succeeds. StorageValueSetActivity
                // refetches in onResume, so it then shows the saved rules.
                finish();
            }
        });
    }
}
