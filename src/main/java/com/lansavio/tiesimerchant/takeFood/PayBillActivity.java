/*
 * Shows and edits whether the merchant's pay-bill feature is enabled, saving the choice when the
 * user leaves. initData loads the status through paymentInfo, which sets the switch. The switch
 * listener keeps the status field and the "not open" panel in step with it. onBackPressed sends
 * that status with paymentUpdate, whose replies finish the activity. The loadFailed flag ties
 * these together so that a failed load does not push the default "Off" over the server's value.
 */
package com.lansavio.tiesimerchant.takeFood;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.AboutAsData;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

public class PayBillActivity extends BaseActivity {
     @Bind(R.id.is_open)
     Switch is_open;
     @Bind(R.id.iv_back) ImageView iv_back;
     @Bind(R.id.ll_no_open)
     LinearLayout ll_no_open;
     @Bind(R.id.iv_empty) ImageView iv_empty;
     @Bind(R.id.tv_empty) TextView tv_empty;
     @Bind(R.id.tv_title) TextView tv_title;
     private String status="Off";
     /**
      * Set only when paymentInfo fails, and cleared by any change of the switch.
      */
     private boolean loadFailed;

     @Override
     protected int setLayoutId() {
          return R.layout.activity_bespeak;
     }

     @Override
     protected void initView() {
          tv_title.setText("买单");
          tv_empty.setText("您的买单功能还未开启哦~");
          iv_empty.setImageResource(R.mipmap.empty_maidan);
          // Every change rewrites status; the panel saying the feature is not open appears only
          // while the switch is unchecked.
          is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    loadFailed=false;
                    if(isChecked){
                         status="On";
                         ll_no_open.setVisibility(View.GONE);
                    }else if(!isChecked){
                         status="Off";
                         ll_no_open.setVisibility(View.VISIBLE);
                    }
               }
          });
     }

     @Override
     protected void initData() {
          paymentInfo();
     }

     /**
      * Only iv_back is handled; the other bound views take no taps.
      */
     @OnClick({R.id.iv_back})
     void onClick(View view){
          switch (view.getId()){
               case R.id.iv_back:
                    onBackPressed();
                    break;
          }
     }
     private void paymentInfo() {
          getApiWrapper(true).paymentInfo(this).subscribe(new Subscriber<AboutAsData>() {
               @Override
               public void onCompleted() {
                    closeNetDialog();
               }

               @Override
               public void onError(Throwable e) {
                    loadFailed=true;
                    closeNetDialog();
                    ToastUtil.showToast(e.getMessage());
               }

               @Override
               public void onNext(AboutAsData data) {
                    // status takes the server's raw value even when it is neither "On" nor "Off".
                    // If the switch already matches, setChecked reports no change, so the listener
                    // does not run.
                    status=data.getStatus();
                    if("On".equals(data.getStatus())){
                         is_open.setChecked(true);
                    }else{
                         is_open.setChecked(false);
                    }
               }
          });
     }

     private void paymentUpdate() {
          // Called only from onBackPressed, so this is the one point where the switch state is
          // saved.
          getApiWrapper(false).paymentUpdate(this,status).subscribe(new Subscriber<Object>() {
               @Override
               public void onCompleted() {
                    closeNetDialog();
               }

               // The screen finishes on both failure and success; a failed save shows the
               // server's message.
               @Override
               public void onError(Throwable e) {
                    ToastUtil.showToast(e.getMessage());
                    finish();
               }

               @Override
               public void onNext(Object o) {
                    finish();
               }
          });
     }

     @Override
     public void onBackPressed() {
          // The default back handling runs first, then the update is sent with the status held at
          // that moment, unless loading failed and the switch was not changed since.
          super.onBackPressed();
          if(!loadFailed){
               paymentUpdate();
          }
     }
}
