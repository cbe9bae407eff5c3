/*
 * Lets a merchant create a goods item, or edit one when type is 2 and a goodsId is given. It
 * collects a cover image, name, price, stock, category, sale status, description and detail
 * images, then posts them through getApiWrapper. Sub-screens return data by request code in
 * onActivityResult. Spec settings go out as a sticky SpecEvent2 and come back as a SpecEvent. One
 * in-page dialog serves both the photo-source choice and the on-sale choice, told apart by
 * chooseType, and urlType decides whether a picked image becomes the category icon or the goods
 * cover.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.mallGoods;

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
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.CategoryListData;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.CutData;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.SkuListData;
import com.lansavio.tiesimerchant.module.event.SpecEvent;
import com.lansavio.tiesimerchant.module.event.SpecEvent2;
import com.lansavio.tiesimerchant.promotionManagement.groupPurchase.EditImageActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.EditFoodBriefActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ChooseClassifyAdapter;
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
import com.google.gson.JsonElement;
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

//商品管理模块：商家端
public class CreateGoodsActivity extends BaseActivity implements ChooseClassifyAdapter.OnItemClickLitener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_size_tip)
    TextView tv_size_tip;
    @Bind(R.id.btn_send)
    Button btn_send;
    //图文详情上传提示
    @Bind(R.id.tv_goods_img_tip)
    TextView tv_goods_img_tip;
    //商品简介
    @Bind(R.id.tv_desc_tip)
    TextView tv_desc_tip;
    //图片相关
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
    //是否多规格
    @Bind(R.id.ll_spec)
    LinearLayout ll_spec;
    @Bind(R.id.tv_spec_type)
    TextView tv_spec_type;
    //商品简介
    @Bind(R.id.ll_desc)
    LinearLayout ll_desc;
    //商品分类选择
    @Bind(R.id.rl_classify)
    RelativeLayout rl_classify;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.lv_classify)
    RecyclerView lv_classify;
    //输入分类名称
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
    //弹出框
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
    //图文详情
    @Bind(R.id.ll_details)
    LinearLayout ll_details;
    @Bind(R.id.line_1)
    View line_1;

    /**
     * Launch mode read from the "type" extra. Value 2 means edit: goodsId is read and goodsInfo
     * preloads the form. Any other value creates a new item.
     */
    private int type;
    private long goodsId;
    private List<CategoryListDean> datas;
    private ChooseClassifyAdapter adapter;
    private String classifyName;
    private Uri mDestinationUri;
    private PictureSelectedListener mOnPictureSelectedListener;
    /**
     * Starts in single-spec mode; goodsInfo and SpecEvent overwrite it. It decides whether price
     * and stock come from the form fields or from the spec state held in the fields below.
     */
    private boolean singleProperty = true;
    private List<SkuListData> skuList;
    private List<PropertyListData> propertyList;
    private boolean samePrice;
    /**
     * Spec-level prices kept as strings. The submit methods convert them with Float, so they must
     * stay numeric text, and single-spec submission forces maxPrice to "0".
     */
    private String maxPrice = "0";
    private String price = "0";
    private int stock = 0;
    private long[] propertyIds;
    private String[] picUrls;
    private String remark;
    /**
     * 0 means no category chosen, and both submit methods refuse to send while it is 0. It is set
     * by goodsInfo, onSearchItemClick or the 666 result.
     */
    private long classifyId = 0;
    /**
     * Sent to the server as-is. The sale dialog writes only "OnSale" or "OffSale", while goodsInfo
     * copies whatever status the server returns.
     */
    private String goodsStatus = "OnSale";
    /**
     * Location of the cover image; null or empty blocks both submit methods. It is filled by
     * goodsInfo, by the upload callback through setData, or by the crop-result listener.
     */
    private String headPath = null;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() +
            "/DCIM/Camera");
    private UploadFileUtil uploadFileUtil;
    private static final int CAMERA_WITH_DATA = 3023;//请求码相机
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//请求码相册
    /**
     * Static, so it outlives this activity instance. The camera branch of onActivityResult reads
     * it, and deleteTempPhotoFile removes the file after a crop.
     */
    private static File mCurrentPhotoFile;
    /**
     * Cover crop settings loaded in initView. When present with cut set, cover photos are cropped
     * to width:height; otherwise they are compressed and uploaded directly.
     */
    private CutData cutData;
    private String headUrl;
    /**
     * 1 sends the next picked image to the goods cover (iv_food, headPath); 2 sends it to the
     * new-category icon (iv_head, headUrl). It is set when the dialog is opened.
     */
    private int urlType;
    /**
     * With 1, tv_one and tv_two mean gallery and camera; with 2 they mean on sale and off sale.
     * Both uses share ll_dialog.
     */
    private int chooseType;//弹出框选项
    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_goods;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEventMainThread can receive the
        // SpecEvent sent back while this screen exists.
        EventBus.getDefault().register(this);
        // Read before anything else because the title, goodsId and initData all branch on it. The
        // launching Intent must carry extras, or getExtras() returns null here.
        type = getIntent().getExtras().getInt("type");
        tv_price_tip.setText("销售价格");
        // Only digits and a decimal point can be typed, and the watcher keeps a single point with
        // at most two decimals, so the price always parses.
        et_price.addTextChangedListener(new MoneyTextWatcher(et_price));
        String numberChars ="0123456789.";
        et_price.setKeyListener(DigitsKeyListener.getInstance(numberChars));
        // Both fields cap input at 8 characters in single-spec mode. The multi-spec branches later
        // raise these caps to 30 and 10 for the range and total text.
        et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        ll_num.setVisibility(View.VISIBLE);
        ll_spec.setVisibility(View.VISIBLE);
        line_2.setVisibility(View.VISIBLE);
        line_3.setVisibility(View.VISIBLE);
        btn_send.setVisibility(View.VISIBLE);
        ll_details.setVisibility(View.VISIBLE);
        line_1.setVisibility(View.VISIBLE);
        iv_head.setVisibility(View.VISIBLE);
        // The "cutPic" map may be absent. In that case tv_size_tip keeps its layout visibility and
        // cutData stays null, so covers skip cropping.
        Map<String, CutData> map = PreferencesUtil.getMap(this, "cutPic");
        if (null != map) {
            //商品图片尺寸设置
            cutData = map.get("cutGoodsHead");
            if (null != cutData && cutData.cut) {
                tv_size_tip.setVisibility(View.VISIBLE);
                // Fills the crop width and height into the img_size string resource, for example
                // 750 and 400, and renders the result as HTML.
                tv_size_tip.setText(Html.fromHtml(getResources().getString(R.string.img_size, String.valueOf(cutData.width), String.valueOf(cutData.height))));
            } else {
                tv_size_tip.setVisibility(View.GONE);
            }
        }

            uploadFileUtil = new UploadFileUtil(this);
            // Only the single-URL callback acts: a non-empty URL becomes the cover through
            // setData. The list callback and the error callback do nothing.
            uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
                @Override
                public void upLoadSuccess(final String fileUrl) {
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
        if (2 == type) {
            goodsId = getIntent().getExtras().getLong("goodsId");
            tv_toolbar_title.setText("编辑商品");
        } else {
            tv_toolbar_title.setText("添加商品");
        }
        // Every crop writes to this one cache file, so each crop overwrites the previous output.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "food.jpg"));
        datas = new ArrayList<>();
        adapter = new ChooseClassifyAdapter(this, "", datas);
        adapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this, lv_classify, 1, R.color.color_F0F4F8);
        lv_classify.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The category list always loads. In edit mode goodsInfo also fills the form from the
        // server.
        categoryList();
        if (2 == type) {
            goodsInfo();
        }
        // Receives the crop output URI from handleCropResult. urlType, set when the dialog was
        // opened, decides whether the URI replaces the category icon or the goods cover.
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

    private void setData(final String fileUrl) {
        // runOnUiThread lets the upload listener call this from any thread while headPath, iv_food
        // and tv_food are updated together on the main thread.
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

    @OnClick({R.id.iv_back, R.id.iv_head, R.id.tv_cancel, R.id.btn_ok, R.id.tv_add, R.id.btn_send,
            R.id.iv_food, R.id.ll_spec, R.id.ll_desc, R.id.et_classify, R.id.ll_classify, R.id.et_sale,
            R.id.ll_sale, R.id.ll_details, R.id.rl_classify, R.id.tv_sure, R.id.btn_cancel, R.id.view_empty,
            R.id.tv_one, R.id.tv_two})
    void onClick(View view) {
        // Each bound clickable view arrives here; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.iv_head:
                // Opens the shared dialog as a photo-source chooser whose result will become the
                // new category's icon.
                urlType = 2;
                chooseType = 1;
                tv_one.setText(R.string.photo);
                tv_two.setText(R.string.camera);
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.view_empty:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.btn_ok://添加分类
                categoryAdd();
                break;
            case R.id.tv_add:
                et_content.setText("");
                rl_classify.setVisibility(View.GONE);
                rl_root.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_send:
                // Type 2 updates the existing goodsId; any other type creates a new item.
                if (2 == type) {
                    goodsUpdate();
                } else {
                    goodsAdd();
                }
                break;
            case R.id.iv_food:
                urlType = 1;
                chooseType = 1;
                tv_one.setText(R.string.photo);
                tv_two.setText(R.string.camera);
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_spec:
                intent = new Intent(this, SpecSetActivity.class);
                startActivityForResult(intent, 777);
                // Posted sticky so SpecSetActivity can still receive the current spec state after
                // it starts and registers, and open prefilled. onActivityResult has no branch for
                // 777; this screen takes changes from SpecEvent in onEventMainThread.
                EventBus.getDefault().postSticky(new SpecEvent2(singleProperty, skuList, propertyList,
                        samePrice, price, maxPrice, stock, propertyIds));
                break;
            case R.id.ll_desc:
                intent = new Intent(this, EditFoodBriefActivity.class);
                // Passes the current remark so the editor opens with it; the edited text comes
                // back under request 999.
                intent.putExtra("remark", remark);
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
            case R.id.ll_details://图文详情
                intent = new Intent(this, EditImageActivity.class);
                // picUrls may be null on first use. The edited array comes back under request 888.
                intent.putExtra("picUrls", picUrls);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 888);
                break;
            case R.id.rl_classify:
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // Copies the name tapped last in the list. classifyId was already set by
                // onSearchItemClick; if nothing was tapped, classifyName is still null.
                et_classify.setText(classifyName);
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.btn_cancel:
                rl_root.setVisibility(View.GONE);
                break;
            case R.id.tv_one:
                // The same row means two things. With chooseType 1, tv_one opens the gallery; with
                // 2, it marks the goods on sale and copies the row label into et_sale.
                if (1 == chooseType) {
                    doPickPhotoFromGallery();
                } else if (2 == chooseType) {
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

    private void categoryList() {
        // Fetches all categories into the chooser list. Each callback path ends in closeNetDialog,
        // and onError also shows the error message.
        getApiWrapper(true).categoryList(this)
                .subscribe(new Subscriber<CategoryListData>() {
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
                    public void onNext(CategoryListData categoryListData) {
                        // Existing rows are cleared and redrawn before resetData, so a reload
                        // after categoryAdd starts from an empty list.
                        if (null != datas && datas.size() > 0) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (null != adapter) {
                            adapter.resetData(categoryListData.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void goodsInfo() {
        getApiWrapper(true).goodsInfo(this, goodsId)
                .subscribe(new Subscriber<GoodsRecommendDean>() {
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
                        // Copies the server state into the fields that goodsUpdate later sends,
                        // then fills the form. The spec fields must be set before the
                        // singleProperty branch below reads them.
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
                        et_num.setText("" + goodsRecommendDean.getStock());
                        if (singleProperty) {//单属性
                            tv_spec_type.setText("单规格属性");
                            et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            et_price.setEnabled(true);
                            et_price.setText(price);
                            et_num.setEnabled(true);
                            et_num.setText("" + stock);
                        } else {//多属性
                            propertyList = goodsRecommendDean.getPropertyList();
                            if (null != propertyList) {
                                // propertyIds mirrors propertyList index for index: properties
                                // with ids 5 and 9 give {5, 9}. It is left unchanged when the
                                // server sends no list.
                                propertyIds = new long[propertyList.size()];
                                for (int j = 0; j < propertyList.size(); j++) {
                                    propertyIds[j] = propertyList.get(j).propertyId;
                                }
                            }
                            tv_spec_type.setText("多规格属性");
                            et_price.setEnabled(false);
                            // Multi-spec shows a read-only range and total: price "10" and
                            // maxPrice "25" display as 10~25. Both fields are disabled so they
                            // cannot be edited.
                            et_price.setText(price + "~" + maxPrice);
                            et_num.setEnabled(false);
                            et_num.setText("共" + stock);
                            et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                            et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        }

                        if (!TextUtils.isEmpty(remark)) {
                            tv_desc_tip.setText("已填写");
                        }
                        if (null != picUrls && picUrls.length > 0) {
                            tv_goods_img_tip.setText("已上传");
                        }
                        // Any status other than "OnSale" is shown as not on sale.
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
     * Checks run in a fixed order and only the first failure is shown: cover, name, then price and
     * stock (single-spec only), description, then category.
     */
    private void goodsAdd() {
        String name = et_name.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String num = et_num.getText().toString().trim();
        tv_spec_type.getText().toString().trim();
        if (TextUtils.isEmpty(headPath)) {
            ToastUtil.showToast("请上传图片");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写商品名称");
        }  else if (singleProperty && TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请填写销售价格");
        } else if (singleProperty && TextUtils.isEmpty(num)) {
            ToastUtil.showToast("请填写库存数量");
        } else if (TextUtils.isEmpty(remark)) {
            ToastUtil.showToast("请填写商品简介");
        } else if (0 == classifyId) {
            ToastUtil.showToast("请选择分类");
        } else {
            JsonArray jsonArray = new JsonArray();
            // skuList is turned into a JSON array with Gson using a TypeToken for the list type.
            // When skuList is null, an empty array is sent.
            if (null != skuList) {
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(skuList, new TypeToken<List<SkuListData>>() {
                }.getType());
                jsonArray = jsonElement.getAsJsonArray();
            }
            //单列属性
            if (singleProperty) {
                // Single-spec: maxPrice becomes "0" and stock comes from the stock field, so "50"
                // becomes 50. Multi-spec: the local price, which holds the range text, is replaced
                // by the spec price field, so Float.parseFloat gets a plain number.
                maxPrice = "0";
                stock = Integer.valueOf(num);
            } else {
                price = this.price;
            }
            // The float conversions happen here. For example, a single-spec price of "19.9" is
            // sent as 19.9f with maxPrice 0f.
            getApiWrapper(true).goodsAdd(this, headPath, name,
                    Float.parseFloat(price), remark, classifyId, goodsStatus,
                    picUrls, singleProperty, samePrice, Float.valueOf(maxPrice),
                    stock, jsonArray, propertyIds, "")
                    .subscribe(new Subscriber<Object>() {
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

    /**
     * Same flow as goodsAdd, but it also sends goodsId and does not require a description. On
     * success it returns RESULT_OK before closing.
     */
    private void goodsUpdate() {
        String name = et_name.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String num = et_num.getText().toString().trim();
        if (TextUtils.isEmpty(headPath)) {
            ToastUtil.showToast("请上传图片");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写商品名称");
        } else if (singleProperty && TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请填写销售价格");
        } else if (singleProperty && TextUtils.isEmpty(num)) {
            ToastUtil.showToast("请填写库存数量");
        } else if (0 == classifyId) {
            ToastUtil.showToast("请选择分类");
        } else {
            JsonArray jsonArray = new JsonArray();
            if (null != skuList) {
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(skuList, new TypeToken<List<SkuListData>>() {
                }.getType());
                jsonArray = jsonElement.getAsJsonArray();
            }
            //单列属性
            if (singleProperty) {
                maxPrice = "0";
                stock = Integer.valueOf(num);
            } else {
                price = this.price;
            }
            getApiWrapper(true).goodsUpdate(this, goodsId, headPath, name,
                    Float.parseFloat(price), remark, classifyId,
                    goodsStatus, picUrls, singleProperty, samePrice,
                    Float.valueOf(maxPrice), stock, jsonArray, propertyIds)
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast("修改成功");
                            // Lets the launching screen see in its onActivityResult that the
                            // update succeeded.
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

    /**
     * Sends the typed name with headUrl, which stays null until an icon is picked through iv_head.
     * On success it switches from the input panel back to the category panel and reloads the list.
     */
    private void categoryAdd() {
        String classify = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(classify)) {
            ToastUtil.showToast("请输入分类名称");
        } else {
            getApiWrapper(true).categoryAdd(this, classify, headUrl)
                    .subscribe(new Subscriber<Object>() {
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
     * Creates the camera folder if needed and records the target file in mCurrentPhotoFile before
     * starting the camera. The CAMERA_WITH_DATA branch reads that same file.
     */
    private void doTakePhoto() {
        try {
            PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
            Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有照相机程序");
        }
    }

    /**
     * Also sets mCurrentPhotoFile, but the gallery branch of onActivityResult reads the picked
     * image from the returned Intent data instead.
     */
    protected void doPickPhotoFromGallery() {
        try {
            PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
            Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("not find photo");
        }
    }

    /**
     * Icon crops are square and at most 200x200. Cover crops follow cutData when cut is set: width
     * 750 and height 400 give a 750:400 ratio capped at 750x400. Without cutData, covers are
     * square up to 500x500. Every crop writes to mDestinationUri and shows in CropActivity.
     */
    public void startCropActivity(Uri uri) {
        if (2 == urlType) {
            UCrop.of(uri, mDestinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(200, 200)
                    .withTargetActivity(CropActivity.class)
                    .start(this);
        } else {//编辑商品封面
            if (null != cutData && cutData.cut) {
                LogUtils.e("w" + cutData.width + "---h" + cutData.height);
                UCrop.of(uri, mDestinationUri)
                        .withAspectRatio(cutData.width, cutData.height)
                        .withMaxResultSize(cutData.width, cutData.height)
                        .withTargetActivity(CropActivity.class)
                        .start(this);
            } else {
                UCrop.of(uri, mDestinationUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .withTargetActivity(CropActivity.class)
                        .start(this);
            }
        }
    }

    /**
     * Handles the crop result.
     */
    private void handleCropResult(Intent result) {
        // Deletes the temp photo before reading the output URI from the "com.kevin.crop.OutputUri"
        // extra. An empty URI or a missing listener shows an error toast instead.
        deleteTempPhotoFile();
        String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && null != mOnPictureSelectedListener) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles a crop error.
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        // UCrop.getError pulls the Throwable out of the Intent; without one, a generic message is
        // shown.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtils.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        // Both pickers set mCurrentPhotoFile before any crop starts, but the static field is null
        // again after a process restart.
        if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(final PictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored entirely, so no temp-file cleanup happens for
        // them.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_WITH_DATA) {
                // Camera result: icons are always cropped. Covers are cropped only when cutData
                // asks for it; otherwise the photo is compressed and uploaded, and the upload
                // listener sets headPath.
                if (null != mCurrentPhotoFile) {
                    if (2 == urlType) {
                        startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                    } else {
                        if(null != cutData && cutData.cut){
                            startCropActivity(Uri.fromFile(mCurrentPhotoFile));
                        }else{
                            String filePath = mCurrentPhotoFile.getAbsolutePath();
                            try {
                                File path = ImageUtil.compressBySize(filePath);
                                if (null != path) {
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
                    // Gallery result follows the same rule using the picked URI. For a direct
                    // upload, the URI is first resolved to a file path.
                    startCropActivity(data.getData());
                } else {
                    if (null != cutData && cutData.cut) {
                        startCropActivity(data.getData());
                    } else {
                        File tempFile = new File(ImageUtil.getPath(this, data.getData()));
                        try {
                            File path = ImageUtil.compressBySize(tempFile.getAbsolutePath());
                            if (null != path) {
                                uploadFileUtil.uploadFile(path.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {//裁剪结果
                handleCropResult(data);
            } else if (requestCode == 96) {//裁剪出错
                handleCropError(data);
            } else if (requestCode == 666) {//商品分类
                // A missing classifyId extra falls back to 0, which keeps submission blocked.
                et_classify.setText(data.getExtras().getString("classifyName", ""));
                classifyId = data.getExtras().getLong("classifyId", 0);
                LogUtils.e(classifyId + "---");
            } else if (requestCode == 888) {//图文详情
                tv_goods_img_tip.setText("已上传");
                // Replaces the whole picUrls array with what the image editor returned.
                picUrls = data.getExtras().getStringArray("picUrls");
            } else if (requestCode == 999) {//商品简介
                remark = data.getExtras().getString("remark");
                tv_desc_tip.setText("已填写");
                LogUtils.e(remark + "-------------");
            }
        }
    }

    @Override
    public void onSearchItemClick(View view, int position) {
        // Marks the tapped category in the adapter and remembers it. classifyId changes here at
        // once, but et_classify only changes when tv_sure is pressed.
        adapter.setNormalType(datas.get(position).getCategoryName());
        adapter.notifyDataSetChanged();
        classifyName = datas.get(position).getCategoryName();
        classifyId = datas.get(position).getCategoryId();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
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
        // Unregistering stops SpecEvents from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
