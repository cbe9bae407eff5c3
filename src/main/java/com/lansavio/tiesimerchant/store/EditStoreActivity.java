/*
 * Loads the merchant's store profile into a form and lets the user change the logo through gallery
 * or camera plus a square crop. Province and city are chosen from a picker built from the bundled
 * province.json, and the form is then saved back. initData parses province.json before fetching
 * the profile, because setData turns the stored province and city ids into "省-市" text using that
 * parsed list. Saving requires a name; with an address it first geocodes the region plus address
 * and saves with the returned coordinates, and without one it saves the coordinates last loaded.
 */
package com.lansavio.tiesimerchant.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kevin.crop.UCrop;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.DecorationInfoData;
import com.lansavio.tiesimerchant.module.GeocoderData;
import com.lansavio.tiesimerchant.module.JsonBean;
import com.lansavio.tiesimerchant.utils.GetJsonDataUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;

/**
 * 门店管理: the store's name, logo, region, address, service phone, opening hours and the pause
 * switch, loaded from decorationInfo and saved with updateDecorationInfo. Longitude and latitude
 * come from geocoding the region and address when an address is given.
 */
public class EditStoreActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_back;
    TextView tv_toolbar_title;
    LinearLayout ll_logo;
    ImageView iv_logo;
    EditText et_name;
    LinearLayout ll_city;
    EditText et_city;
    EditText et_address;
    EditText et_phone;
    EditText et_hours;
    SwitchCompat sw_pause;
    Button btn_save;
    LinearLayout ll_dialog;
    TextView tv_one;
    TextView tv_two;
    TextView tv_cancel;
    View view_empty;

    /**
     * Starts as the profile's logo and is replaced after a successful crop; sent as-is on save.
     */
    private String logoUrl;
    /**
     * Ids from the loaded profile or the picker; 0 until one of them sets them.
     */
    private int provinceId;
    private int cityId;
    /**
     * Kept as strings; loaded from the profile and replaced by geocoding only when an address is
     * saved.
     */
    private String longitude;
    private String latitude;

    //省市联动集合
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, index-aligned with options1Items: options2Items.get(i) holds the
     * names of options1Items.get(i)'s cities, which the picker shows as its second column.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private Uri mDestinationUri;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * File handed to the camera or gallery intent; rebuilt each time searchImg runs and deleted
     * after a crop result.
     */
    private File mCurrentPhotoFile;
    /** 从系统相册中选择图片结果码. */
    public byte IMG_CODE = 127;
    /** 利用系统相机拍照预览后确认选择的结果码. */
    public byte CAPTURE_CODE = 126;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_store;
    }

    @Override
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        ll_logo = (LinearLayout) findViewById(R.id.ll_logo);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        et_name = (EditText) findViewById(R.id.et_name);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        et_city = (EditText) findViewById(R.id.et_city);
        et_address = (EditText) findViewById(R.id.et_address);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_hours = (EditText) findViewById(R.id.et_hours);
        sw_pause = (SwitchCompat) findViewById(R.id.sw_pause);
        btn_save = (Button) findViewById(R.id.btn_save);
        ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        view_empty = findViewById(R.id.view_empty);

        tv_toolbar_title.setText("门店管理");
        tv_one.setText(R.string.photo);
        tv_two.setText(R.string.camera);
        // Every crop writes to this same cache file, so a new crop overwrites the previous one.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "logo.jpg"));

        iv_back.setOnClickListener(this);
        ll_logo.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        et_city.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        view_empty.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initJsonData();
        decorationInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_logo:
            case R.id.iv_logo:
                // Logo taps only open the source chooser sheet; its two choices start the picker
                // and hide the sheet, while cancel or a tap on the empty area just hides it.
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_one:
                searchImg(IMG_CODE);
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_two:
                searchImg(CAPTURE_CODE);
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.ll_city:
            case R.id.et_city:
                showPickerView();
                break;
            case R.id.btn_save:
                updateDecorationInfo();
                break;
        }
    }

    /**
     * 获取店铺信息
     */
    private void decorationInfo() {
        // onNext fills the form only for a non-null result; failures show the error message and
        // leave the form as it was.
        getApiWrapper(true).decorationInfo(this).subscribe(new Subscriber<DecorationInfoData>() {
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
            public void onNext(DecorationInfoData data) {
                if (data != null) {
                    setData(data);
                }
            }
        });
    }

    private void setData(DecorationInfoData data) {
        // The ids, coordinates and logo are kept in fields because save sends them rather than
        // reading them back from views.
        logoUrl = data.getLogoUrl();
        provinceId = data.getProvinceId();
        cityId = data.getCityId();
        longitude = data.getLongitude();
        latitude = data.getLatitude();
        GlideImageLoaderUtil.displayImage(logoUrl, iv_logo, R.mipmap.logo_business);
        et_name.setText(data.getMerchantName());
        et_address.setText(data.getAddress());
        et_phone.setText(data.getServicePhone());
        et_hours.setText(data.getShopHours());
        sw_pause.setChecked(data.isPause());
        et_city.setText(cityName());
    }

    /**
     * 更新店铺信息
     */
    private void updateDecorationInfo() {
        final String name = et_name.getText().toString().trim();
        // Only the name is required; phone, hours and region are sent even if empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写店铺名称");
            return;
        }
        // The address is read here for the check and read again in save. When the geocoder query
        // is built, the region text's "-" is dropped, e.g. "A-B" plus "C" queries "ABC".
        String address = et_address.getText().toString().trim();
        // With no address, geocoding is skipped and the coordinates from the profile are sent
        // unchanged.
        if (TextUtils.isEmpty(address)) {
            save(name);
            return;
        }
        // The store's coordinates come from its region and address.
        getApiWrapper(true).geocoder(this, et_city.getText().toString().replace("-", "") + address)
                .subscribe(new Subscriber<GeocoderData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup shows the error and nothing is saved.
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(GeocoderData data) {
                        // Coordinates are stored before save so the request carries the geocoded
                        // values.
                        longitude = String.valueOf(data.longitude);
                        latitude = String.valueOf(data.latitude);
                        save(name);
                    }
                });
    }

    private void save(String name) {
        // The name comes from the validated value; address, phone and hours are read and trimmed
        // again here, and the pause switch is sent as its checked state.
        getApiWrapper(true).updateDecorationInfo(this, name, provinceId, cityId,
                et_address.getText().toString().trim(), logoUrl, et_phone.getText().toString().trim(),
                longitude, latitude, et_hours.getText().toString().trim(), sw_pause.isChecked())
                .subscribe(new Subscriber<Object>() {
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
                        // The screen closes only after the server accepts the update; on error it
                        // stays open with the form intact.
                        ToastUtil.showToast("保存成功");
                        finish();
                    }
                });
    }

    /**
     * "省-市" of the ids held, "" when they are not in province.json.
     */
    private String cityName() {
        // Searches the provinces for one whose getAreaId() equals provinceId, then its cities for
        // one whose getName() equals cityId. The result is the province's picker text and the
        // city's getArea() joined by "-".
        for (JsonBean province : options1Items) {
            if (province.getAreaId() == provinceId && province.getCityList() != null) {
                for (JsonBean.CityBean city : province.getCityList()) {
                    if (city.getName() == cityId) {
                        return province.getPickerViewText() + "-" + city.getArea();
                    }
                }
            }
        }
        return "";
    }

    private void showPickerView() {
        // options1 and options2 are indexes into options1Items and its city list, which match
        // options2Items because both come from initJsonData.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                provinceId = options1Items.get(options1).getAreaId();
                cityId = options1Items.get(options1).getCityList().get(options2).getName();
                // Written in the same "省-市" form as cityName, so the geocoder query can drop the
                // dash.
                et_city.setText(options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2));
            }
        })
                .setTitleText("城市选择")
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void initJsonData() {
        // Replaces options1Items with a freshly parsed list; options2Items is cleared and rebuilt
        // so the two stay aligned.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        options1Items = new GetJsonDataUtil().parseData(JsonData);
        options2Items.clear();
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            // A province without a city list still gets an empty entry, which keeps the indexes
            // aligned.
            if (options1Items.get(i).getCityList() != null) {
                for (JsonBean.CityBean city : options1Items.get(i).getCityList()) {
                    CityList.add(city.getArea());
                }
            }
            options2Items.add(CityList);
        }
    }

    /**
     * 获取店铺logo，IMG_CODE为查找图库，否则为拍照
     */
    private void searchImg(byte whichWay) {
        // Both branches create a new target file under PHOTO_DIR and start the chosen app with the
        // same byte code, which comes back as requestCode; a missing app only shows a toast.
        if (whichWay == IMG_CODE) {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    public void startCropActivity(Uri uri) {
        // The crop is fixed to a square of at most 200 by 200 pixels and runs in CropActivity,
        // whose result arrives with UCrop.REQUEST_CROP.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1.0f, 1.0f)
                .withMaxResultSize(200, 200)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    private void deleteTempPhotoFile() {
        // Deletes only an existing regular file; a null or missing file is ignored.
        if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {
                // The camera writes to mCurrentPhotoFile, so its result is read from there instead
                // of from data.
                startCropActivity(Uri.fromFile(mCurrentPhotoFile));
            } else if (requestCode == IMG_CODE && data != null) {
                // A gallery pick returns its content Uri in data.
                startCropActivity(data.getData());
            } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
                // CropActivity answers with the uploaded picture's address.
                deleteTempPhotoFile();
                String resultUri = data.getStringExtra("com.kevin.crop.OutputUri");
                if (!TextUtils.isEmpty(resultUri)) {
                    // Only the field and the preview change here; the server keeps the old logo
                    // until save.
                    logoUrl = resultUri;
                    GlideImageLoaderUtil.displayImage(logoUrl, iv_logo, R.mipmap.logo_business);
                } else {
                    ToastUtil.showToast("无法剪切选择图片");
                }
            }
        }
    }
}
