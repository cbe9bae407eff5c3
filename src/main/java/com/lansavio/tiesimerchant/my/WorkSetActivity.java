/*
 * Lets the user turn three base modules on or off and save the result. initData loads the current
 * state: onNext shows or hides each module's row and divider from the display flags, stores the
 * three module strings and copies them onto the switches through setStatus. Pressing the save
 * label reads the switches back into the same three fields and sends them with updateBaseBusiness,
 * which closes the screen on success. Those three fields are the state shared by the load, the
 * switches and the save.
 */
package com.lansavio.tiesimerchant.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.ModuleBaseBusiness;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

public class WorkSetActivity extends BaseActivity {
    /**
     * ON and OFF are the only values a save writes. The load may store any string, and setStatus
     * treats anything but ON, null included, as off.
     */
    private static final String ON = "On";
    private static final String OFF = "Off";

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.ll_bespeak)
    LinearLayout ll_bespeak;
    @Bind(R.id.is_open)
    Switch is_open;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.ll_food)
    LinearLayout ll_food;
    @Bind(R.id.is_open_food)
    Switch is_open_food;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.ll_mall)
    LinearLayout ll_mall;
    @Bind(R.id.is_open_mall)
    Switch is_open_mall;
    @Bind(R.id.line_3)
    View line_3;

    /**
     * These stay null until the load delivers them, and each save overwrites all three.
     */
    private String appointmentModule;
    private String orderMealModule;
    private String mallModule;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_work_set;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("基础业务管理");
        tv_other.setText(R.string.save);
        tv_other.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        moduleBaseBusiness();
    }

    @OnClick({R.id.iv_back, R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_other:
                // The switches are read at press time, so a save sends what is on screen rather
                // than what was loaded.
                boolean bespeak = is_open.isChecked();
                boolean food = is_open_food.isChecked();
                boolean mall = is_open_mall.isChecked();

                // a module whose row is hidden is always saved as off
                if (ll_bespeak.getVisibility() == View.VISIBLE && bespeak) {
                    appointmentModule = ON;
                }else {
                    appointmentModule = OFF;
                }
                if (ll_food.getVisibility() == View.VISIBLE && food) {
                    orderMealModule = ON;
                }else {
                    orderMealModule = OFF;
                }
                // Example: if mallModuleDisPlay was false, ll_mall is GONE, so mallModule is sent
                // as OFF even when is_open_mall is checked.
                if (ll_mall.getVisibility() == View.VISIBLE && mall) {
                    mallModule = ON;
                }else {
                    mallModule = OFF;
                }
                updateBaseBusiness();
                break;
        }
    }

    private void setStatus() {
        // equals is called on the constant, so a null field gives false instead of throwing, and
        // the switch ends up unchecked.
        if (ON.equals(orderMealModule)) {
            is_open_food.setChecked(true);
        } else {
            is_open_food.setChecked(false);
        }
        if (ON.equals(appointmentModule)) {
            is_open.setChecked(true);
        } else {
            is_open.setChecked(false);
        }
        if (ON.equals(mallModule)) {
            is_open_mall.setChecked(true);
        } else {
            is_open_mall.setChecked(false);
        }
    }

    private void moduleBaseBusiness() {
        // closeNetDialog is called in both onCompleted and onError, so the dialog closes whether
        // the request ends normally or fails.
        getApiWrapper(true).moduleBaseBusiness(this).subscribe(new Subscriber<ModuleBaseBusiness>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // If the load fails, the error is shown and save is hidden, so the switches'
                // layout defaults cannot be saved.
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                tv_other.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ModuleBaseBusiness moduleBaseBusiness) {
                // Each display flag drives both a row and its divider, so a hidden module leaves
                // no stray line. line_1 pairs with bespeak, line_2 with food and line_3 with mall.
                if (moduleBaseBusiness.appointmentModuleDisPlay) {
                    ll_bespeak.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                } else {
                    ll_bespeak.setVisibility(View.GONE);
                    line_1.setVisibility(View.GONE);
                }
                if (moduleBaseBusiness.mallModuleDisPlay) {
                    ll_mall.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                } else {
                    ll_mall.setVisibility(View.GONE);
                    line_3.setVisibility(View.GONE);
                }
                if (moduleBaseBusiness.orderMealModuleDisPlay) {
                    ll_food.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                } else {
                    ll_food.setVisibility(View.GONE);
                    line_2.setVisibility(View.GONE);
                }
                // The states are stored after visibility is set, and setStatus then copies them
                // onto the switches, including those in hidden rows.
                mallModule = moduleBaseBusiness.mallModule;
                orderMealModule = moduleBaseBusiness.orderMealModule;
                appointmentModule = moduleBaseBusiness.appointmentModule;
                setStatus();
            }
        });
    }

    private void updateBaseBusiness() {
        getApiWrapper(true).updateBaseBusiness(this, orderMealModule, appointmentModule, mallModule).subscribe(new Subscriber<Object>() {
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
                // finish runs only in onNext, so on failure the screen stays open with the
                // switches as the user left them.
                ToastUtil.showToast("修改成功！");
                finish();
            }
        });
    }
}
