/*
 * Lets a merchant add a new goods item, or edit an existing one when the "type" extra is 2.
 * initView wires the views, adapters, upload helper and event bus. initData loads the categories
 * and goods types, loads the goods itself when editing, and installs the picture listener. Clicks
 * pass through onClick, which shows or hides the overlay panels (category chooser, new-category
 * form, type chooser, a two-choice dialog) and starts helper screens. Their answers come back
 * through onActivityResult, the SpecEvent handler or the item-click callbacks, and all of them end
 * up in fields, which goodsAdd or goodsUpdate finally checks and sends to the API.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.CategoryListData;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.CutData;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GoodsTypeBean;
import com.lansavio.tiesimerchant.module.GoodsTypeData;
import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.SkuListData;
import com.lansavio.tiesimerchant.module.event.SpecEvent;
import com.lansavio.tiesimerchant.module.event.SpecEvent2;
import com.lansavio.tiesimerchant.promotionManagement.groupPurchase.EditImageActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ChooseClassifyAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ChooseTypeAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.mallGoods.SpecSetActivity;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.MoneyTextWatcher;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Serves as the item-click listener for both choosers: onSearchItemClick handles the category list
 * and onItemClick handles the goods-type list.
 */
public class CreateGoodsActivity extends BaseActivity implements ChooseClassifyAdapter.OnItemClickLitener, ChooseTypeAdapter.OnItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_size_tip)
    TextView tv_size_tip;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.tv_goods_img_tip)
    TextView tv_goods_img_tip;
    @Bind(R.id.tv_desc_tip)
    TextView tv_desc_tip;
    @Bind(R.id.iv_food)
    ImageView iv_food;
    @Bind(R.id.tv_food)
    TextView tv_food;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_price_tip)
    TextView tv_price_tip;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.ll_classify)
    LinearLayout ll_classify;
    @Bind(R.id.et_classify)
    EditText et_classify;
    @Bind(R.id.ll_sale)
    LinearLayout ll_sale;
    @Bind(R.id.et_sale)
    EditText et_sale;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.ll_num)
    LinearLayout ll_num;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.line_3)
    View line_3;
    @Bind(R.id.ll_spec)
    LinearLayout ll_spec;
    @Bind(R.id.tv_spec_type)
    TextView tv_spec_type;
    @Bind(R.id.ll_desc)
    LinearLayout ll_desc;
    @Bind(R.id.rl_classify)
    RelativeLayout rl_classify;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.lv_classify)
    RecyclerView lv_classify;
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.view_empty)
    View view_empty;
    @Bind(R.id.ll_details)
    LinearLayout ll_details;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.tv_food_type)
    TextView tv_food_type;
    @Bind(R.id.rl_type)
    RelativeLayout rl_type;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_no)
    TextView tv_no;
    @Bind(R.id.lv_type)
    RecyclerView lv_type;
    /**
     * Crop settings read from preferences under "cutPic", one entry per goods type. cutData holds
     * the entry for the current type and decides both the size tip and whether a new goods picture
     * is cropped or uploaded as it is.
     */
    private Map<String, CutData> map;
    private CutData cutData;
    private UploadFileUtil uploadFileUtil;
    /**
     * 1 hides the detail-images row in initView; 2 makes startCropActivity ignore urlType and crop
     * with the goods settings.
     */
    private int merchantType;
    private ChooseClassifyAdapter adapter;
    private ChooseTypeAdapter typeAdapter;
    private final static int PHOTO_PICKED_WITH_DATA = 3021;// 从图库读取
    private final static int CAMERA_WITH_DATA = 3023;// 拍照
    /**
     * Camera and gallery files go under DCIM/Camera on external storage. mCurrentPhotoFile is
     * static, so every instance of this activity shares one photo file reference, and each new
     * pick or photo replaces it.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private static File mCurrentPhotoFile;// 照相机拍照得到的图片
    private Uri mDestinationUri;
    private List<CategoryListDean> datas;
    private List<GoodsTypeBean> goodsTypeList;
    /**
     * 2 means edit mode, in which goodsId is read from the extras and goodsUpdate is used on send;
     * any other value means add.
     */
    private int type;
    private long goodsId;
    /**
     * 2 aims the next picture at the new-category icon (headUrl, iv_head); 1 aims it at the goods
     * picture (headPath, iv_food).
     */
    private int urlType;
    private int chooseType; //选择类型 1 、图片来源 2、是否在售
    private String classifyName;
    private PictureSelectedListener mOnPictureSelectedListener;
    /**
     * Spec state shared with SpecSetActivity: it goes out in SpecEvent2 and is replaced from
     * SpecEvent. New goods start as single spec, so goodsAdd asks Mall goods for typed price and
     * stock.
     */
    private boolean singleProperty = true;
    private boolean samePrice;
    /**
     * price and maxPrice are kept as strings because they are shown as text and only parsed with
     * Float when a request is sent; the "0" defaults still parse when no spec range was ever set.
     */
    private String price = "0";
    private String maxPrice = "0";
    /**
     * Stays 0 until goodsInfo, a SpecEvent or a single-spec submit sets it.
     */
    private int stock;
    private long[] propertyIds;
    private List<SkuListData> skuList;
    /**
     * headUrl is the category icon that categoryAdd sends, empty when none was picked. headPath is
     * the goods picture, and an empty headPath blocks both goodsAdd and goodsUpdate.
     */
    private String headUrl = "";
    private String headPath = null;
    private String remark;
    /**
     * 0 means no category has been chosen; both submit paths refuse to send while it is 0.
     */
    private long classifyId = 0;
    private String[] picUrls;
    /**
     * goodsType is the machine value of the chosen type, compared with "Mall", "Appointment" and
     * "OrderMeal"; goodsName is its display text for tv_food_type.
     */
    private String goodsType;
    private String goodsName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_goods;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; this registration is what lets the spec
        // screen's SpecEvent reach onEventMainThread.
        EventBus.getDefault().register(this);
        merchantType = TieSiMerchantApplication.merchantType();
        // getExtras() must not be null, so the starting Intent has to carry at least one extra. A
        // missing "type" reads as 0, which is add mode.
        type = getIntent().getExtras().getInt("type");
        et_price.addTextChangedListener(new MoneyTextWatcher(et_price));
        tv_price_tip.setText("销售价格");
        // Only digits and '.' can be typed, so a typed price always parses. The multi-spec range
        // text "min~max" is only set from code.
        final String digits_ = "0123456789" + ".";
        et_price.setKeyListener(DigitsKeyListener.getInstance(digits_));
        // 8 characters for single-spec price and stock; goodsInfo and onEventMainThread change
        // these limits when the spec mode switches.
        et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        btn_send.setVisibility(View.VISIBLE);
        ll_details.setVisibility(View.VISIBLE);

        // When no "cutPic" map is stored, map and cutData stay null and the tip keeps its layout
        // visibility. A stored map supplies the default goods entry until a type is chosen.
        map = PreferencesUtil.getMap(this, "cutPic");
        if (null != map) {
            cutData = map.get("cutGoodsHead");
            if (null != cutData && cutData.cut) {
                tv_size_tip.setVisibility(View.VISIBLE);
                tv_size_tip.setText(Html.fromHtml(getResources().getString(R.string.img_size, String.valueOf(cutData.width), String.valueOf(cutData.height))));
            } else {
                tv_size_tip.setVisibility(View.GONE);
            }
        }
            // The upload helper is always created; the direct-upload path in onActivityResult
            // depends on it.
            uploadFileUtil = new UploadFileUtil(this);
            uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
                @Override
                public void upLoadSuccess(String fileUrl) {
                    if (!TextUtils.isEmpty(fileUrl)) {
                        setData(fileUrl);
                    }
                }

                @Override
                public void upLoadSuccess(ArrayList<String> fileUrls) {
                }

                @Override
                public void upLoadOrrer() {
                }
            });

        // Edit mode disables ll_type so it takes no taps; the type loaded by goodsInfo cannot be
        // changed, and the type chooser never opens.
        if (2 == type) {
            goodsId = getIntent().getExtras().getLong("goodsId");
            tv_toolbar_title.setText("编辑商品");
            ll_type.setEnabled(false);
        } else {
            tv_toolbar_title.setText("添加商品");
        }
        btn_send.setVisibility(View.VISIBLE);
        // Every crop writes to the same food.jpg in the cache dir, so each crop replaces the
        // previous output.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "food.jpg"));
        // Merchant type 1 hides the detail-images row and the divider line_1.
        if (1 == merchantType) {
            ll_details.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
        } else {
            ll_details.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.VISIBLE);
        }
        // Both lists start empty; categoryList and goodsTypeList fill them through their adapters
        // when the requests return.
        datas = new ArrayList<>();
        adapter = new ChooseClassifyAdapter(this, "", datas);
        adapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this, lv_classify, RecyclerView.VERTICAL, R.color.color_F0F4F8);
        lv_classify.setAdapter(adapter);

        goodsTypeList = new ArrayList<>();
        typeAdapter = new ChooseTypeAdapter(this, "", goodsTypeList);
        typeAdapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this, lv_type, RecyclerView.VERTICAL, R.color.color_F0F4F8);
        lv_type.setAdapter(typeAdapter);
    }

    @Override
    protected void initData() {
        // The requests run independently and may return in any order; each fills only its own
        // views and fields.
        categoryList();
        goodsTypeList();
        if (2 == type) {
            goodsInfo();
        }
        // One listener serves both picture targets. urlType, set by the click that opened the
        // dialog, decides whether the result becomes the category icon or the goods picture.
        // handleCropResult calls it with the crop output string, which is stored as it is.
        setOnPictureSelectedListener(new PictureSelectedListener() {

            @Override
            public void onPictureSelected(String fileUri) {
                LogUtils.e(fileUri);
                if (2 == urlType) {
                    headUrl = fileUri;
                    GlideImageLoaderUtil.displayImage(headUrl, iv_head, R.mipmap.add_classify);
                } else {
                    headPath = fileUri;
                    GlideImageLoaderUtil.displayImage(fileUri, iv_food);
                    // CENTER_CROP for a real picture; tv_submit switches back to CENTER when it
                    // shows the add image.
                    iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (!TextUtils.isEmpty(headPath)) {
                        tv_food.setVisibility(View.VISIBLE);
                    } else {
                        tv_food.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Takes the upload result for goods pictures that skip cropping. runOnUiThread lets the upload
     * listener call this from whatever thread it runs on; fileUrl becomes headPath, which goodsAdd
     * and goodsUpdate then send.
     */
    private void setData(final String fileUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headPath = fileUrl;
                GlideImageLoaderUtil.displayImage(fileUrl, iv_food);
                if (!TextUtils.isEmpty(headPath)) {
                    tv_food.setVisibility(View.VISIBLE);
                } else {
                    tv_food.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_head, R.id.ll_type, R.id.iv_back, R.id.tv_cancel, R.id.btn_ok, R.id.tv_add, R.id.btn_send, R.id.iv_food, R.id.ll_spec, R.id.ll_classify, R.id.ll_sale, R.id.et_sale, R.id.ll_details, R.id.rl_classify, R.id.et_classify, R.id.tv_sure, R.id.tv_no, R.id.tv_submit, R.id.btn_cancel, R.id.tv_one, R.id.tv_two, R.id.view_empty, R.id.ll_desc})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                urlType = 2;
                chooseType = 1;
                tv_one.setText(R.string.photo);
                tv_two.setText(R.string.camera);
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_type:
                rl_type.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_cancel:
                // Closes the new-category form without going back to the chooser; a successful
                // categoryAdd does return to the chooser.
                rl_root.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                categoryAdd();
                break;
            case R.id.tv_add:
                et_content.setText("");
                rl_classify.setVisibility(View.GONE);
                rl_root.setVisibility(View.VISIBLE);
                // The icon row shows only for Mall goods; for other types no icon can be picked
                // here, and categoryAdd sends whatever headUrl already holds.
                if ("Mall".equals(goodsType)) {
                    line_1.setVisibility(View.VISIBLE);
                    iv_head.setVisibility(View.VISIBLE);
                } else {
                    line_1.setVisibility(View.GONE);
                    iv_head.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_send:
                if (2 == type) {
                    goodsUpdate();
                } else {
                    goodsAdd();
                }
                break;
            case R.id.iv_food:
                // The crop size depends on the goods type, because cutData is chosen in tv_submit,
                // so a picture cannot be picked before a type.
                if (TextUtils.isEmpty(goodsType)) {
                    ToastUtil.showToast("请先选择商品类型！");
                    return;
                }
                urlType = 1;
                chooseType = 1;
                tv_one.setText(R.string.photo);
                tv_two.setText(R.string.camera);
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_spec:
                intent = new Intent(this, SpecSetActivity.class);
                startActivityForResult(intent, 777);
                // Posted sticky right after starting SpecSetActivity, which is created later, so
                // it can still receive the current spec state once it registers. No
                // onActivityResult branch handles 777; the edited spec comes back as a SpecEvent.
                EventBus.getDefault().postSticky(new SpecEvent2(singleProperty, skuList, propertyList, samePrice, price, maxPrice, stock, propertyIds));
                break;
            case R.id.ll_desc:
                intent = new Intent(this, EditFoodBriefActivity.class);
                intent.putExtra("remark", remark);
                // The current remark goes along so the editor can show it; the edited text comes
                // back under request 999.
                startActivityForResult(intent, 999);
                break;
            case R.id.ll_classify:
            case R.id.et_classify:
                rl_classify.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sale:
            case R.id.et_sale:
                chooseType = 2;
                tv_one.setText(R.string.shi);
                tv_two.setText(R.string.fou);
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_details:
                intent = new Intent(this, EditImageActivity.class);
                // picUrls is null for new goods until an edit returns; the edited list comes back
                // under request 888.
                intent.putExtra("picUrls", picUrls);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 888);
                break;
            case R.id.rl_classify:
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // classifyId was already set by onSearchItemClick when the row was tapped; tv_sure
                // only copies the name into et_classify. Closing through rl_classify keeps the
                // tapped id without showing its name.
                et_classify.setText(classifyName);
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.tv_no:
                rl_type.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // goodsType and goodsName change as soon as a row is tapped in onItemClick.
                // tv_submit applies them to the form, while tv_no only hides the panel and leaves
                // the tapped type selected.
                tv_food_type.setText(goodsName);
                rl_type.setVisibility(View.GONE);
                if ("Mall".equals(goodsType)) {
                    ll_num.setVisibility(View.VISIBLE);
                    ll_spec.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                } else {
                    ll_num.setVisibility(View.GONE);
                    ll_spec.setVisibility(View.GONE);
                    line_2.setVisibility(View.GONE);
                    line_3.setVisibility(View.GONE);
                }
                // Picks the crop entry for the chosen type, falling back to the default goods
                // entry for any other type; map must be non-null here.
                if ("Mall".equals(goodsType)) {
                    cutData = map.get("cutGoodsMallHead");
                } else if ("Appointment".equals(goodsType)) {
                    cutData = map.get("cutGoodsAppointHead");
                } else if ("OrderMeal".equals(goodsType)) {
                    cutData = map.get("cutGoodsMealHead");
                } else {
                    cutData = map.get("cutGoodsHead");
                }
                if (null != cutData && cutData.cut) {
                    tv_size_tip.setVisibility(View.VISIBLE);
                    tv_size_tip.setText(Html.fromHtml(getResources().getString(R.string.img_size, String.valueOf(cutData.width), String.valueOf(cutData.height))));
                } else {
                    tv_size_tip.setVisibility(View.GONE);
                }
                // The goods picture is reset on every type submit, so a picture picked under the
                // previous type's crop size is not kept. headPath becomes "" and submitting then
                // asks for a new picture.
                headPath = "";
                iv_food.setImageResource(R.mipmap.add_good_big);
                iv_food.setScaleType(ImageView.ScaleType.CENTER);
                tv_food.setVisibility(View.GONE);
                break;
            case R.id.tv_one:
                if (1 == chooseType) {
                    doPickPhotoFromGallery();
                } else if (2 == chooseType) {
                    // goodsStatus is what gets sent; et_sale only shows the label of the tapped
                    // row.
                    goodsStatus = "OnSale";
                    et_sale.setText(tv_one.getText().toString());
                }
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_two:
                if (1 == chooseType) {
                    doTakePhoto();
                } else if (2 == chooseType) {
                    goodsStatus = "OffSale";
                    et_sale.setText(tv_two.getText().toString());
                }
                ll_dialog.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sent to SpecSetActivity in SpecEvent2, and set from goodsInfo for multi-spec goods or from
     * SpecEvent.
     */
    private List<PropertyListData> propertyList;

    /**
     * Reloads the category chooser, and runs again after categoryAdd succeeds so the new category
     * shows up. onSearchItemClick reads datas by adapter position, so the shown rows have to stay
     * aligned with datas.
     */
    private void categoryList() {
        getApiWrapper(true).categoryList(this).subscribe(new Subscriber<CategoryListData>() {
            @Override
            public void onCompleted() {
                // The net dialog is closed in both onCompleted and onError, so it closes however
                // the request ends.
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CategoryListData categoryListData) {
                if (null != datas && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                if (adapter != null) {
                    adapter.resetData(categoryListData.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void goodsInfo() {
        // Edit mode only. Fills the form and every spec, picture and status field from the stored
        // goods, so a later goodsUpdate sends the loaded values again for anything the user leaves
        // alone.
        getApiWrapper(true).goodsInfo(this, goodsId).subscribe(new Subscriber<GoodsRecommendDean>() {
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
            public void onNext(GoodsRecommendDean goodsRecommendDean) {
                goodsType = goodsRecommendDean.getGoodsType();
                // Mall is tested apart from the chain below; a type other than these three keeps
                // the default cutData chosen in initView.
                if ("Mall".equals(goodsType)) {
                    tv_food_type.setText("商城商品");
                    cutData = map.get("cutGoodsMallHead");
                    ll_num.setVisibility(View.VISIBLE);
                    ll_spec.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                }
                if ("Appointment".equals(goodsType)) {
                    tv_food_type.setText("预约商品");
                    cutData = map.get("cutGoodsAppointHead");
                } else if ("OrderMeal".equals(goodsType)) {
                    tv_food_type.setText("点餐商品");
                    cutData = map.get("cutGoodsMealHead");
                }
                // A new picture is cropped to the loaded type's size, as tv_submit sets it when adding.
                if (null != cutData && cutData.cut) {
                    tv_size_tip.setVisibility(View.VISIBLE);
                    tv_size_tip.setText(Html.fromHtml(getResources().getString(R.string.img_size, String.valueOf(cutData.width), String.valueOf(cutData.height))));
                } else {
                    tv_size_tip.setVisibility(View.GONE);
                }
                headPath = goodsRecommendDean.getPicUrl();
                goodsStatus = goodsRecommendDean.getGoodsStatus();
                classifyId = goodsRecommendDean.getCategoryId();
                picUrls = goodsRecommendDean.getPicUrls();
                singleProperty = goodsRecommendDean.isSingleProperty();
                stock = goodsRecommendDean.getStock();
                skuList = goodsRecommendDean.getSkuList();
                samePrice = goodsRecommendDean.isSamePrice();
                maxPrice = goodsRecommendDean.getMaxPrice();
                price = goodsRecommendDean.getPrice();
                GlideImageLoaderUtil.displayImage(headPath, iv_food);
                iv_food.setScaleType(ImageView.ScaleType.CENTER_CROP);
                et_name.setText(goodsRecommendDean.getGoodsName());
                et_price.setText(String.valueOf(goodsRecommendDean.getPrice()));
                et_classify.setText(goodsRecommendDean.getCategoryName());
                remark = goodsRecommendDean.getRemark();
                et_num.setText(goodsRecommendDean.getStock() + "");
                // Single spec keeps price and stock editable with 8-character limits. Multi spec
                // turns them into read-only summaries; for example, price "10", maxPrice "30" and
                // stock 50 show "10~30" and "共50", with the limits widened to 30 and 10.
                if (singleProperty) {
                    tv_spec_type.setText("单规格属性");
                    et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    et_price.setEnabled(true);
                    et_price.setText(price);
                    et_num.setEnabled(true);
                    et_num.setText(stock + "");
                } else {
                    propertyList = goodsRecommendDean.getPropertyList();
                    if (propertyList != null) {
                        // One id per loaded property, in list order; properties with ids 5 and 9
                        // give {5, 9}. With a null list, propertyIds keeps its earlier value.
                        propertyIds = new long[propertyList.size()];
                        for (int j = 0; j < propertyList.size(); j++) {
                            propertyIds[j] = propertyList.get(j).propertyId;
                        }
                    }
                    tv_spec_type.setText("多规格属性");
                    et_price.setEnabled(false);
                    et_price.setText(price + "~" + maxPrice);
                    et_num.setEnabled(false);
                    et_num.setText("共" + stock);
                    et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                }
                if (!TextUtils.isEmpty(remark)) {
                    tv_desc_tip.setText("已填写");
                }
                if (picUrls != null && picUrls.length > 0) {
                    tv_goods_img_tip.setText("已上传");
                }
                // Any status other than "OnSale", null included, displays as the second choice.
                if ("OnSale".equals(goodsStatus)) {
                    et_sale.setText("是");
                } else {
                    et_sale.setText("否");
                }

                if (!TextUtils.isEmpty(headPath)) {
                    tv_food.setVisibility(View.VISIBLE);
                } else {
                    tv_food.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks run in this order: picture, name, type, then a branch. Single-spec Mall goods also
     * need price and stock text, while all others need price text. Every path then needs a
     * description and a category, and only the first failing check is shown as a toast.
     */
    private void goodsAdd() {
        String name = et_name.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        final String num = et_num.getText().toString().trim();
        String type = tv_spec_type.getText().toString().trim();
        if (TextUtils.isEmpty(headPath)) {
            ToastUtil.showToast("请上传图片");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写商品名称");
        } else if (TextUtils.isEmpty(goodsType)) {
            ToastUtil.showToast("请选择商品类型");
        } else if (singleProperty && "Mall".equals(goodsType)) {
            if (TextUtils.isEmpty(price)) {
                ToastUtil.showToast("请填写销售价格");
            } else if (TextUtils.isEmpty(num)) {
                ToastUtil.showToast("请填写库存数量");
            } else {
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.showToast("请填写商品简介");
                } else if (0L == classifyId) {
                    ToastUtil.showToast("请选择分类");
                } else {
                    // The SKU list goes out as a JSON array; without one, an empty array is sent.
                    JsonArray jsonArray = new JsonArray();
                    if ("Mall".equals(goodsType)) {
                        if (null != skuList) {
                            jsonArray = new Gson().toJsonTree(skuList, new TypeToken<List<SkuListData>>() {
                            }.getType()).getAsJsonArray();
                        }
                        if (singleProperty) {
                            maxPrice = "0";
                            stock = Integer.valueOf(num);
                        } else {
                            price = this.price;
                        }
                    }
                    // price here is the local text from et_price, and both Float parses expect
                    // numeric text. On success the screen closes with no result code set.
                    getApiWrapper(true).goodsAdd(this, headPath, name, Float.parseFloat(price), remark, classifyId, goodsStatus, picUrls, singleProperty, samePrice, Float.valueOf(maxPrice), stock, jsonArray, propertyIds, goodsType).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast("添加成功");
                            finish();
                        }

                        @Override
                        public void onCompleted() {
                            closeNetDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            closeNetDialog();
                            ToastUtil.showToast(e.getMessage());
                        }
                    });
                }
            }
        } else if (TextUtils.isEmpty(price)) {
            // Reached only when the goods is not single-spec Mall: multi-spec Mall goods, whose
            // et_price holds range text, and every other type.
            ToastUtil.showToast("请填写商品价格");
        } else {
            if (TextUtils.isEmpty(remark)) {
                ToastUtil.showToast("请填写商品简介");
            } else if (0L == classifyId) {
                ToastUtil.showToast("请选择分类");
            } else {
                JsonArray jsonArray = new JsonArray();
                // For non-Mall types this block is skipped, so the typed price is sent, and
                // maxPrice and stock keep their current values.
                if ("Mall".equals(goodsType)) {
                    if (null != skuList) {
                        jsonArray = new Gson().toJsonTree(skuList, new TypeToken<List<SkuListData>>() {
                        }.getType()).getAsJsonArray();
                    }
                    // Single spec has no range, so maxPrice becomes "0" and stock is parsed from
                    // et_num; "25" gives 25. Multi spec shows text like "10~30" in et_price, so
                    // the local price is replaced by the field's minimum, "10".
                    if (singleProperty) {
                        maxPrice = "0";
                        stock = Integer.valueOf(num);
                    } else {
                        price = this.price;
                    }
                }
                getApiWrapper(true).goodsAdd(this, headPath, name, Float.parseFloat(price), remark, classifyId, goodsStatus, picUrls, singleProperty, samePrice, Float.valueOf(maxPrice), stock, jsonArray, propertyIds, goodsType).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast("添加成功");
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Same shape as goodsAdd, but without the type and description checks. goodsType is not among
     * the arguments, and ll_type is disabled in edit mode. The SKU array and the price, stock and
     * maxPrice adjustments apply here to every type, not only Mall.
     */
    private void goodsUpdate() {
        String name = et_name.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String num = et_num.getText().toString().trim();
        if (TextUtils.isEmpty(headPath)) {
            ToastUtil.showToast("请上传图片");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写商品名称");
        } else if (singleProperty && "Mall".equals(goodsType)) {
            if (TextUtils.isEmpty(price)) {
                ToastUtil.showToast("请填写销售价格");
            } else if (TextUtils.isEmpty(num)) {
                ToastUtil.showToast("请填写库存数量");
            } else {
                if (0L == classifyId) {
                    ToastUtil.showToast("请选择分类");
                } else {
                    JsonArray jsonArray = new JsonArray();
                    if (null != skuList) {
                        jsonArray = new Gson().toJsonTree(skuList, new TypeToken<List<SkuListData>>() {
                        }.getType()).getAsJsonArray();
                    }
                    if (singleProperty) {
                        maxPrice = "0";
                        stock = Integer.valueOf(num);
                    } else {
                        price = this.price;
                    }
                    getApiWrapper(true).goodsUpdate(this, goodsId, headPath, name, Float.parseFloat(price), remark, classifyId, goodsStatus, picUrls, singleProperty, samePrice, Float.valueOf(maxPrice), stock, jsonArray, propertyIds).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast("修改成功");
                            // RESULT_OK tells the screen that started this one that the goods was
                            // changed.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onCompleted() {
                            closeNetDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            closeNetDialog();
                            ToastUtil.showToast(e.getMessage());
                        }
                    });
                }
            }
        } else if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请填写商品价格");
        } else {
            if (0L == classifyId) {
                ToastUtil.showToast("请选择分类");
            } else {
                JsonArray jsonArray = new JsonArray();
                if (null != skuList) {
                    jsonArray = new Gson().toJsonTree(skuList, new TypeToken<List<SkuListData>>() {
                    }.getType()).getAsJsonArray();
                }
                // For single-spec goods of any type, stock is parsed from et_num, which goodsInfo
                // filled from the loaded stock.
                if (singleProperty) {
                    maxPrice = "0";
                    stock = Integer.valueOf(num);
                } else {
                    price = this.price;
                }
                getApiWrapper(true).goodsUpdate(this, goodsId, headPath, name, Float.parseFloat(price), remark, classifyId, goodsStatus, picUrls, singleProperty, samePrice, Float.valueOf(maxPrice), stock, jsonArray, propertyIds).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast("修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Sends the name from et_content and the icon in headUrl. On success it returns from the form
     * to the category chooser and reloads the list, so the new entry can be picked.
     */
    private void categoryAdd() {
        String classify = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(classify)) {
            ToastUtil.showToast("请输入分类名称");
        } else {
            getApiWrapper(true).categoryAdd(this, classify, headUrl).subscribe(new Subscriber<Object>() {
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
                    rl_classify.setVisibility(View.VISIBLE);
                    rl_root.setVisibility(View.GONE);
                    categoryList();
                }
            });
        }
    }

    /**
     * Loads the goods types for the type chooser; a failure only closes the net dialog, with no
     * message, and the chooser keeps its earlier rows.
     */
    private void goodsTypeList() {
        getApiWrapper(true).goodsTypeList(this).subscribe(new Subscriber<GoodsTypeData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }

            @Override
            public void onNext(GoodsTypeData goodsTypeData) {
                if (null != goodsTypeList && goodsTypeList.size() > 0) {
                    goodsTypeList.clear();
                    typeAdapter.notifyDataSetChanged();
                }
                if (typeAdapter != null) {
                    typeAdapter.resetData(goodsTypeData.goodsTypeList);
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Makes a fresh file name under PHOTO_DIR for the camera to write to; onActivityResult reads
     * the photo back from mCurrentPhotoFile under CAMERA_WITH_DATA. A device with no camera app
     * shows a toast instead.
     */
    private void doTakePhoto() {
        try {
            PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
            Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile,
                    this);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有照相机程序");
        }
    }

    // 请求Gallery程序
    protected void doPickPhotoFromGallery() {
        // Also sets mCurrentPhotoFile, but the picked picture itself is read from the result
        // Intent's data Uri in onActivityResult.
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
            final Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("not find photo");
        }
    }

    /**
     * Chooses the crop ratio and maximum size from merchantType, urlType and cutData, always
     * writing to mDestinationUri. With merchantType 2, urlType is not checked: a cut entry of
     * 750x400 crops at ratio 750:400 to at most 750x400, otherwise 5:3 to at most 370x160. For
     * other merchants the icon is 1:1 at most 200x200, and the goods picture uses the cut entry or
     * 1:1 at most 500x500.
     */
    public void startCropActivity(Uri data) {
        if (2 == merchantType) {
            if (null != cutData && cutData.cut) {
                LogUtils.e("w" + cutData.width + "---h" + cutData.height);
                UCrop.of(data, mDestinationUri)
                        .withAspectRatio(cutData.width, cutData.height)
                        .withMaxResultSize(cutData.width, cutData.height)
                        .withTargetActivity(CropActivity.class)
                        .start(this);
            } else {
                UCrop.of(data, mDestinationUri)
                        .withAspectRatio(5, 3)
                        .withMaxResultSize(370, 160)
                        .withTargetActivity(CropActivity.class)
                        .start(this);
            }
        } else {
            if (2 == urlType) {
                UCrop.of(data, mDestinationUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(200, 200)
                        .withTargetActivity(CropActivity.class)
                        .start(this);
            } else {
                if (null != cutData && cutData.cut) {
                    LogUtils.e("w" + cutData.width + "---h" + cutData.height);
                    UCrop.of(data, mDestinationUri)
                            .withAspectRatio(cutData.width, cutData.height)
                            .withMaxResultSize(cutData.width, cutData.height)
                            .withTargetActivity(CropActivity.class)
                            .start(this);
                } else {
                    UCrop.of(data, mDestinationUri)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .withTargetActivity(CropActivity.class)
                            .start(this);
                }
            }
        }
    }

    /**
     * Deletes the temp photo first, then passes the crop output string from the
     * "com.kevin.crop.OutputUri" extra to the picture listener; an empty string or a missing
     * listener shows the failure toast.
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri)
                && mOnPictureSelectedListener != null)
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        else
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtils.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(mContext, cropError.getMessage(),
                    Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes only a regular file that exists, so it does nothing when no file was written at that
     * path.
     */
    private void deleteTempPhotoFile() {
        if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile())
            mCurrentPhotoFile.delete();
    }

    /**
     * 图片获取回调接口
     *
     * @param l
     */
    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        // Only one listener is kept: initData installs it, and handleCropResult calls it.
        mOnPictureSelectedListener = l;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_WITH_DATA) {
                // 照相机程序返回的,开始裁剪
                if (mCurrentPhotoFile != null) {
                    if (2 == urlType) {
                        // Category icons are always cropped, whatever cutData says.
                        startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                    } else {
                        if (null != cutData && cutData.cut) {
                            startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                        } else {
                            // Errors from compressing or uploading are printed and swallowed, so
                            // the user sees no message and headPath keeps its value.
                            String filePath = mCurrentPhotoFile.getAbsolutePath();
                            File path = null;
                            try {
                                path = ImageUtil.compressBySize(filePath);
                                if (path != null) {
                                    uploadFileUtil.uploadFile(path.getAbsolutePath());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
                if (2 == urlType) {
                    startCropActivity(data.getData());
                } else {
                    if (null != cutData && cutData.cut) {
                        startCropActivity(data.getData());
                    } else {
                        // ImageUtil.getPath turns the picked Uri into a file path, so the picture
                        // can be compressed like a camera photo.
                        File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                        File path = null;
                        try {
                            path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                            if (path != null) {
                                uploadFileUtil.uploadFile(path.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // 裁剪完成
                handleCropResult(data);
            } else if (requestCode == 96) {
                // 裁剪出错
                handleCropError(data);
            } else if (requestCode == 666) {
                // Sets both the shown name and classifyId from the result extras; a missing id
                // reads as 0, which the submit paths treat as no category.
                et_classify.setText(data.getExtras().getString("classifyName", ""));
                classifyId = data.getExtras().getLong("classifyId", 0);
                LogUtils.e(classifyId + "---");
            } else if (requestCode == 888) {
                tv_goods_img_tip.setText("已上传");
                // picUrls is replaced by the returned array, which goodsAdd and goodsUpdate send
                // as it is.
                picUrls = data.getExtras().getStringArray("picUrls");
            } else if (requestCode == 999) {
                // remark is required by goodsAdd; goodsUpdate sends it without a check.
                remark = data.getExtras().getString("remark");
                tv_desc_tip.setText("已填写");
                LogUtils.e(remark + "-------------");
            }
        }
    }

    @Override
    public void onSearchItemClick(View view, int position) {
        adapter.setNormalType(datas.get(position).getCategoryName());
        adapter.notifyDataSetChanged();
        classifyName = datas.get(position).getCategoryName();
        classifyId = datas.get(position).getCategoryId();
    }

    @Override
    public void onItemClick(View view, int position) {
        GoodsTypeBean bean = goodsTypeList.get(position);
        typeAdapter.setNormalType(bean.des);
        typeAdapter.notifyDataSetChanged();
        goodsType = bean.name;
        goodsName = bean.des;
    }

    /**
     * New goods start on sale; goodsInfo overwrites this when editing.
     */
    private String goodsStatus = "OnSale";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpecEvent event) {
        singleProperty = event.isSingleProperty();
        skuList = event.getSkuList();
        samePrice = event.isSamePrice();
        maxPrice = event.getMaxPrice();
        price = event.getPrice();
        stock = event.getStock();
        propertyIds = event.getPropertyIds();
        propertyList = event.getPropertyList();
        if (!singleProperty) {
            tv_spec_type.setText("多规格属性");
            et_price.setEnabled(false);
            et_price.setText(price + "~" + maxPrice);
            et_num.setEnabled(false);
            et_num.setText("共" + stock);
            et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            tv_spec_type.setText("单规格属性");
            et_price.setEnabled(true);
            et_price.setText("");
            et_num.setEnabled(true);
            et_num.setText("");
            et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
