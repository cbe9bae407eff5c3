/*
 * Edits the merchant's delivery settings. It loads the current values from the server into fields,
 * lets the user change fee and delivery details on FareSetActivity, and lets the user pick the
 * auto-confirm days from an in-page list. When save is tapped, it posts the values back. The
 * fields are the shared state: deliveryInfo fills them, onActivityResult overwrites them from the
 * fee screen, the time picker sets autoConfirmDays, and deliveryUpdate sends them.
 */
package com.lansavio.tiesimerchant.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.DeliveryData;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ChooseClassifyAdapter;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 交易设置
 */
public class DealSetActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.ll_set_fare)
    LinearLayout ll_set_fare;
    @Bind(R.id.tv_fare)
    TextView tv_fare;
    @Bind(R.id.ll_set_time)
    LinearLayout ll_set_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.ll_go_store)
    LinearLayout ll_go_store;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.rl_choose_time)
    RelativeLayout rl_choose_time;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.lv_time)
    RecyclerView lv_time;
    /**
     * Six fixed choices; each entry keeps the label as its name and the day count as its id.
     */
    private List<CategoryListDean> classifyDatas;
    private ChooseClassifyAdapter classifyAdapter;
    /**
     * Last row tapped in the list. It stays null until a row is tapped, which is what the tv_ok
     * branch checks.
     */
    private CategoryListDean chooseBean;
    /**
     * fareStr is only filled from the fee screen's result, so before that it is passed to that
     * screen as null.
     */
    private String fareStr;
    private String fareType;
    private float amount;
    private float limitAmount;
    private int autoConfirmDays;
    private String deliveryType;
    /**
     * starTime and endTime start as empty strings, not null. The load replaces them only with
     * non-empty server values, so an empty server value leaves the empty string in place.
     */
    private String starTime="";
    private String endTime="";
    private String longitude;
    private String latitude;
    private int scope;
    private float minAmount;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_deal_set;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("交易设置");
        tv_other.setText(R.string.save);
        classifyDatas=new ArrayList<>();
        classifyDatas.add(new CategoryListDean("7天",7L));
        classifyDatas.add(new CategoryListDean("10天",10L));
        classifyDatas.add(new CategoryListDean("15天",15L));
        classifyDatas.add(new CategoryListDean("20天",20L));
        classifyDatas.add(new CategoryListDean("25天",25L));
        classifyDatas.add(new CategoryListDean("30天",30L));
        classifyAdapter = new ChooseClassifyAdapter(this, "", classifyDatas);
        classifyAdapter.setOnItemClickLitener(new ChooseClassifyAdapter.OnItemClickLitener() {
            @Override
            public void onSearchItemClick(View view, int position) {
                // Marks the tapped row by its label and redraws the whole list. The choice only
                // becomes autoConfirmDays when tv_ok is tapped.
                classifyAdapter.setNormalType(classifyDatas.get(position).getCategoryName());
                classifyAdapter.notifyDataSetChanged();
                chooseBean = classifyDatas.get(position);
            }
        });
        RecyclerViewUtils.setManager(this, lv_time, 1, R.color.color_F0F4F8);
        lv_time.setAdapter(classifyAdapter);
    }

    @Override
    protected void initData() {
        deliveryInfo();
    }

    private void setData() {
        // Only the exact string Merchant shows the merchant-delivery label. Null or any other
        // value, including before the load completes, shows the courier label.
        if("Merchant".equals(deliveryType)){
            tv_fare.setText("商家配送");
        }else{
            tv_fare.setText("快递配送");
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_set_fare, R.id.ll_set_time,R.id.rl_choose_time,R.id.tv_ok,R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_set_fare:
                // intent is a field of BaseActivity. All current values travel to the fee screen,
                // and request code 888 is what onActivityResult matches to read them back. The key
                // startTime carries starTime, and the key price carries minAmount.
                intent=new Intent(this,FareSetActivity.class);
                intent.putExtra("fareType",fareType);
                intent.putExtra("fareStr",fareStr);
                intent.putExtra("amount",amount);
                intent.putExtra("limitAmount",limitAmount);
                intent.putExtra("deliveryType",deliveryType);
                intent.putExtra("startTime",starTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("scope",scope);
                intent.putExtra("price",minAmount);
                intent.putExtra("longitude",longitude);
                intent.putExtra("latitude",latitude);
                startActivityForResult(intent,888);
                break;
            case R.id.ll_set_time:
                // Opening the overlay keeps the earlier selection in chooseBean.
                rl_choose_time.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_choose_time:
                rl_choose_time.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                if(chooseBean==null){
                    ToastUtil.showToast("请选择确认收货时间！");
                }else{
                    // The day count is stored as the bean's long id, so the cast turns, for
                    // example, 15L into 15. Tapping a row without confirming leaves
                    // autoConfirmDays unchanged.
                    autoConfirmDays= (int) chooseBean.getCategoryId();
                    tv_time.setText(chooseBean.getCategoryName());
                    rl_choose_time.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_other:
                deliveryUpdate();
                break;
        }
    }

    private void deliveryInfo(){
        getApiWrapper(true).deliveryInfo(this).subscribe(new Subscriber<DeliveryData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the message is shown and the screen closes, so a failed load does not
                // leave the settings page open.
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                finish();
            }

            @Override
            public void onNext(DeliveryData data) {
                fareType=data.deliveryFeeType;
                autoConfirmDays=data.autoConfirmDays;
                // amount and limitAmount arrive as boxed numbers and are unboxed to float here, so
                // both must be non-null in the response.
                amount=data.amount.floatValue();
                limitAmount=data.limitAmount.floatValue();
                if(!TextUtils.isEmpty(data.startTime)){
                    starTime=data.startTime;
                }
                if(!TextUtils.isEmpty(data.endTime)){
                    endTime=data.endTime;
                }
                scope=data.scope;
                minAmount=data.minAmount;
                deliveryType=data.deliveryType;
                longitude=data.longitude;
                latitude=data.latitude;
                // The label uses the server's day count directly, so 7 becomes 7天, even if that
                // value is not one of the six list options. The list highlight is not changed to
                // match.
                tv_time.setText(autoConfirmDays+"天");
                setData();
            }
        });
    }

    private void deliveryUpdate(){
        // Sends the fields as they stand, whether they came from the load, the fee screen or the
        // picker. fareStr, longitude and latitude are not part of this request.
        getApiWrapper(true).deliveryUpdate(this, deliveryType,fareType,amount
                ,limitAmount,autoConfirmDays,starTime,endTime,scope,minAmount).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object data) {
                // The screen closes on the first emitted item, so success is signalled by onNext,
                // not onCompleted.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 888 with a non-null intent is read. Whenever that holds, the returned
        // extras replace the fields, whatever the result code.
        if(requestCode==888&&data!=null){
            fareStr=data.getStringExtra("fareStr");
            fareType=data.getStringExtra("fareType");
            amount=data.getFloatExtra("amount",0);
            limitAmount=data.getFloatExtra("limitAmount",0);
            deliveryType=data.getStringExtra("deliveryType");
            starTime=data.getStringExtra("startTime");
            endTime=data.getStringExtra("endTime");
            // setData runs once deliveryType has been replaced; it does not depend on the scope
            // and price values parsed after it.
            setData();
            // An empty or missing scope or price falls back to 0, while "5" becomes scope 5 and
            // "12.5" becomes minAmount 12.5. A non-numeric string throws NumberFormatException
            // here.
            String scopeStr=data.getStringExtra("scope");
            if(TextUtils.isEmpty(scopeStr)){
                scope=0;
            }else{
                scope=Integer.parseInt(scopeStr);
            }
            String price=data.getStringExtra("price");
            if(TextUtils.isEmpty(price)){
                minAmount=0;
            }else{
                minAmount=Float.valueOf(price);
            }
        }
    }
}
