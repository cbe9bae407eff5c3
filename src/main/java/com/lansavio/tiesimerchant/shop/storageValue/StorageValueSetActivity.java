/*
 * Shows the merchant's recharge rules and whether recharging is on. Each onResume refetches the
 * rules and status, so the screen is current after returning from the editor. The fetched list
 * decides what turning on does: it resends the rules with status "On", or opens the editor when
 * there are no rules. Turning off asks for confirmation first and then resends the rules with
 * status "Off". In the "On" state ll_open and tv_change are visible, and in any other state only
 * ll_no_open is visible.
 */
package com.lansavio.tiesimerchant.shop.storageValue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.RechargeRuleData;
import com.lansavio.tiesimerchant.module.RuleListBean;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import rx.Subscriber;

/**
 * 充值规则
 */
public class StorageValueSetActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.is_open)
    ImageView is_open;
    @Bind(R.id.ll_no_open)
    LinearLayout ll_no_open;
    @Bind(R.id.btn_open)
    Button btn_open;
    @Bind(R.id.ll_open)
    LinearLayout ll_open;
    @Bind(R.id.tv_change)
    TextView tv_change;
    @Bind(R.id.ll_list)
    LinearLayout ll_list;
    /**
     * The rules from the last successful fetch. It stays null until a fetch succeeds, or when the
     * server sends no list.
     */
    private List<RuleListBean> list;
    /**
     * The status from the last fetch, or "Off" after a failed fetch. Only the exact string "On"
     * counts as on.
     */
    private String status;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_storage_value_set;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in initData refreshes the screen each time the user returns
        // from EditStorageValueActivity.
        rechargeRuleInfo();
    }

    @OnClick({R.id.iv_back, R.id.is_open, R.id.btn_open, R.id.tv_change})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.is_open:

                // A selected toggle means recharging is on, so a tap asks for confirmation before
                // sending "Off".
                if (is_open.isSelected()) {
                    CustomAlertDialog dialog = new CustomAlertDialog(this);
                    dialog.builder();
                    dialog.setCancelable(true);
                    dialog.setContent(R.string.open_tip);
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确认关闭", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rechargeRuleUpdate("Off");
                        }
                    });
                    dialog.show();
                } else {
                    // With stored rules, turning on resends them with status "On".
                    // Without rules, the editor opens, and its save sends status "On".
                    if (list != null && list.size() > 0) {
                        rechargeRuleUpdate("On");
                    }else{
                        Intent intent = new Intent(this, EditStorageValueActivity.class);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.btn_open:

                // The open button follows the same rule as turning on with the toggle.
                if (list != null && list.size() > 0) {
                    rechargeRuleUpdate("On");
                }else {

                    Intent intent = new Intent(this, EditStorageValueActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_change:

                // The change link always opens the editor, whatever the rule count.
                Intent intent = new Intent(this, EditStorageValueActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the read-only rows. A null list only clears the container.
     */
    private void addView(List<RuleListBean> list) {
        ll_list.removeAllViews();
        if (list == null) {
            return;
        }
        int size = list.size();

        for (int i = 0; i < size; i++) {
            RuleListBean ruleListBean = list.get(i);
            View view = View.inflate(this, R.layout.item_storage_list, null);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_give_price = (TextView) view.findViewById(R.id.tv_give_price);
            tv_price.setText(StringUtil.setPrice2("充值金额：￥"+ruleListBean.amount, 0, 6));
            // The bonus line is shown for every rule, including rules without a bonus.
            tv_give_price.setText("赠送金额："+ruleListBean.presentAmount);
            ll_list.addView(view);


        }

    }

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
                // After a failed fetch, status is set to "Off", but the views keep their previous
                // state.
                status = "Off";
            }

            @Override
            public void onNext(RechargeRuleData rechargeRuleData) {
                status = rechargeRuleData.status;
                list = rechargeRuleData.ruleList;
                addView(rechargeRuleData.ruleList);
                // Any status other than "On", including null, is shown as off.
                if ("On".equals(status)) {
                    ll_open.setVisibility(View.VISIBLE);
                    ll_no_open.setVisibility(View.GONE);
                    is_open.setSelected(true);
                    tv_change.setVisibility(View.VISIBLE);
                } else {
                    is_open.setSelected(false);
                    ll_open.setVisibility(View.GONE);
                    ll_no_open.setVisibility(View.VISIBLE);
                    tv_change.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the current rules with the new status. When no rules have been fetched, nothing is
     * sent and the views stay as they are.
     */
    private void rechargeRuleUpdate(final String newStatus) {
        if (list != null) {

            // Turning on or off resends the current rules, so the request carries the rules along
            // with the new status.
            RechargeRuleData rechargeRuleData = new RechargeRuleData(newStatus, list.size(), list);
            // Rules are serialized with Gson and parsed back into a JsonObject for the API call,
            // as in the editor's save.
            String data = new Gson().toJson(rechargeRuleData);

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
                    // The views switch to the new state only after the request succeeds.
                    boolean on = "On".equals(newStatus);
                    is_open.setSelected(on);
                    tv_change.setVisibility(on ? View.VISIBLE : View.GONE);
                    ll_open.setVisibility(on ? View.VISIBLE : View.GONE);
                    ll_no_open.setVisibility(on ? View.GONE : View.VISIBLE);
                }
            });
        }
    }
}
