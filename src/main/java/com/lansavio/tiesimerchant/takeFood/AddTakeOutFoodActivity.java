/*
 * Lets a merchant turn a take-out feature on or off and attach a promotion image, keeping the
 * server in step. initData loads the current status and image URL through takeAway, which sets the
 * switch and panels. Later user actions call updateTakeAway, which sends the shared status and url
 * fields together. Picking an image starts a photo picker; onActivityResult then compresses and
 * uploads the chosen file, and the upload listener stores the returned URL through setData. That
 * url reaches the server only on a later confirm tap or switch change.
 */
package com.lansavio.tiesimerchant.takeFood;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.TelephoneData;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;
import com.lansavio.tiesimerchant.view.ZoomImageView;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;

public class AddTakeOutFoodActivity extends BaseActivity {
     @Bind(R.id.is_open)
     Switch is_open;
     @Bind(R.id.iv_back) ImageView iv_back;
     @Bind(R.id.rl_change) LinearLayout rl_change;
     @Bind(R.id.rl_tip) RelativeLayout rl_tip;
     @Bind(R.id.tv_title) TextView tv_title;
     @Bind(R.id.iv_logo) ImageView iv_logo;
     @Bind(R.id.btn_sure) Button btn_sure;
     @Bind(R.id.iv_cancel) ImageView iv_cancel;
     @Bind(R.id.tv_logo) TextView tv_logo;
     @Bind(R.id.tv_look) TextView tv_look;
     @Bind(R.id.iv_get) ZoomImageView iv_get;
     private String url;
     /**
      * Sent unchanged by updateTakeAway. This class sets only "On" and "Off" itself, but takeAway
      * overwrites it with whatever status the server returns.
      */
     private String status="Off";
     /**
      * Set by takeAway when the server reports "On", so the setChecked(true) that follows does not
      * send that same state back. It is cleared again once the switch is turned off.
      */
     private boolean isFirst = false;
     private UploadFileUtil uploadFileUtil;

     @Override
     protected int setLayoutId() {
          return R.layout.activity_add_take_food;
     }

     @Override
     protected void initView() {
          tv_title.setText("外卖");
          iv_get.setImageBitmap(ImageUtil.readBitMap(this,R.mipmap.get_mp));
          // Turning the switch on shows both panels and saves at once, even before any url exists.
          // Turning it off hides the change row and saves "Off". A check that arrives while
          // isFirst is true runs neither branch.
          is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked && !isFirst){
                         status="On";
                         isFirst=false;
                         rl_change.setVisibility(View.VISIBLE);
                         rl_tip.setVisibility(View.VISIBLE);
                         updateTakeAway();
                    }else if(!isChecked){
                         isFirst=false;
                         status="Off";
                         rl_change.setVisibility(View.GONE);
                         updateTakeAway();
                    }
               }
          });
          // Only the single-file callback does anything. The list and error callbacks are empty,
          // so a failed upload leaves url and the shown image unchanged.
          uploadFileUtil=new UploadFileUtil(this);
          uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
               @Override
               public void upLoadSuccess(String fileUrl) {
                    LogUtils.e(fileUrl);
                    setData(fileUrl);
               }

               @Override
               public void upLoadSuccess(ArrayList<String> fileUrls) {

               }

               @Override
               public void upLoadOrrer() {

               }
          });
     }

     @Override
     protected void initData() {
          takeAway();
     }

     /**
      * Example: tapping iv_cancel before any url exists unchecks the switch. The switch listener
      * then sets status to "Off", hides rl_change and sends the update, and only after that is the
      * tip panel hidden.
      */
     @OnClick({R.id.iv_back,R.id.rl_change,R.id.iv_logo,R.id.btn_sure,R.id.iv_cancel,R.id.tv_look,R.id.iv_get})
     void onClick(View view){
          Intent intent;
          switch (view.getId()){
               case R.id.rl_change:
                    rl_tip.setVisibility(View.VISIBLE);
                    break;
               case R.id.iv_cancel:
                    if(TextUtils.isEmpty(url)){
                         is_open.setChecked(false);
                         rl_change.setVisibility(View.GONE);
                    }
                    rl_tip.setVisibility(View.GONE);
                    break;
               case R.id.iv_logo:
                    // mkdirs has no effect when the folder already exists. The new file is kept in
                    // the static mCurrentPhotoFile for the picker intent, and request code 127 is
                    // not checked when the result comes back.
                    PHOTO_DIR.mkdirs();
                    mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                    intent= ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                    startActivityForResult(intent, 127);
                    break;
               case R.id.tv_look:
                    iv_get.setVisibility(View.VISIBLE);
                    break;
               case R.id.btn_sure:
                    // Confirming without an uploaded image shows a toast and returns, leaving the
                    // tip panel open.
                    if(TextUtils.isEmpty(url)){
                         ToastUtil.showToast("请上传推广图");
                         return;
                    }
                    rl_tip.setVisibility(View.GONE);
                    rl_change.setVisibility(View.VISIBLE);
                    updateTakeAway();
                    break;
               case R.id.iv_get:
                    iv_get.setVisibility(View.GONE);
                    break;
               case R.id.iv_back:
                    onBackPressed();
                    break;
          }
     }
      private void setData(final String fileUrl){
          // Posts to the UI thread so the views change there, whatever thread the upload callback
          // runs on. Because url is assigned inside the runnable, it is set only after the posted
          // code runs.
          runOnUiThread(new Runnable() {
               @Override
               public void run() {
                    url=fileUrl;
                    GlideImageLoaderUtil.displayImage(url,iv_logo,R.mipmap.add_pintuan);
                    iv_logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if(!TextUtils.isEmpty(url)){
                         tv_logo.setVisibility(View.VISIBLE);
                    }else{
                         tv_logo.setVisibility(View.GONE);
                    }
               }
          });
      }

      private void takeAway() {
          // onNext applies the server's state before onCompleted calls closeNetDialog. On error,
          // only closeNetDialog and a toast run, so the views keep what initView set.
          getApiWrapper(true).takeAway(this).subscribe(new Subscriber<TelephoneData>() {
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
               public void onNext(TelephoneData telephoneData) {
                    status=telephoneData.getStatus();
                    if("On".equals(telephoneData.getStatus())){
                         isFirst=true;
                         url=telephoneData.getMpCodeUrl();
                         GlideImageLoaderUtil.displayImage(url,iv_logo,R.mipmap.add_pintuan);
                         iv_logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                         is_open.setChecked(true);
                         rl_change.setVisibility(View.VISIBLE);
                         if(!TextUtils.isEmpty(url)){
                              tv_logo.setVisibility(View.VISIBLE);
                         }else{
                              tv_logo.setVisibility(View.GONE);
                         }
                    }else{
                         // Any status other than "On" hides the change row and unchecks the
                         // switch, while the status field keeps the server's exact value.
                         rl_change.setVisibility(View.GONE);
                         is_open.setChecked(false);
                    }
               }
          });
     }

     private void updateTakeAway() {
          // Both the switch listener and the confirm tap end here. A successful reply hides the
          // tip panel, which matters on the switch-on path, where that panel was just shown.
          getApiWrapper(true).updateTakeAway(this,status,url).subscribe(new Subscriber<Object>() {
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
                    rl_tip.setVisibility(View.GONE);
               }
          });
     }

     /**
     * 拍照时照片输出文件
     */
     private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
     private static File mCurrentPhotoFile;

     private void upload(File path) {
          uploadFileUtil.uploadFile(path.getAbsolutePath());
     }

     @Override
     public void onBackPressed() {
          super.onBackPressed();
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // requestCode is not checked, so any OK result is treated as a picked image. The path is
          // resolved from the returned Uri outside the try block. Inside it, the file is
          // compressed and uploaded only when compression returns a file; exceptions there are
          // printed and nothing is uploaded.
          if (resultCode == RESULT_OK) {
               File tempFile = new File(ImageUtil.getPath(this, data.getData()));
               try {
                    File path= ImageUtil.compressBySize(tempFile.getAbsolutePath());
                    if (path != null) {
                         upload(path);
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          }
     }
}
