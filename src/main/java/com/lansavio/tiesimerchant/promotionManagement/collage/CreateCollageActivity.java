/*
 * Screen for creating a group-buy activity or, when launched with type 2, editing an existing one.
 * The merchant picks a product in ChooseGoodsActivity (result code 888), and the product's id,
 * price range and single-property flag go into fields that decide how the price is entered.
 * Single-property items take a typed price; multi-property items open SetCollagePriceActivity
 * through a sticky EventBus post and get their per-SKU prices back in a CollagePriceEvent2. Date
 * pickers, a 24/48-hour choice dialog and the group size complete the form, and submit validates
 * it all before a confirmation dialog sends either an add or an update request.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;
import com.lansavio.tiesimerchant.module.JointBuyListBean;
import com.lansavio.tiesimerchant.module.SkuData;
import com.lansavio.tiesimerchant.module.SkuListBean;
import com.lansavio.tiesimerchant.module.event.CollageAddEvent;
import com.lansavio.tiesimerchant.module.event.CollagePriceEvent;
import com.lansavio.tiesimerchant.module.event.CollagePriceEvent2;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.lansavio.tiesimerchant.view.CustomChooseAlertDialog;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * 创建拼团
 */

public class CreateCollageActivity extends BaseActivity implements CustomChooseAlertDialog.ClickListenerInterface {

    /**
     * Views are assigned by the ButterKnife binder before initView runs; tapping the ids listed on
     * onClick reaches that single handler.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.ll_price)
    RelativeLayout ll_price;
    @Bind(R.id.ll_time_limit)
    LinearLayout ll_time_limit;
    @Bind(R.id.tv_time_limit)
    TextView tv_time_limit;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.btn_change)
    Button btn_change;
    @Bind(R.id.tv_goods_price)
    TextView tv_goods_price;
    @Bind(R.id.ll_goods)
    LinearLayout ll_goods;
    @Bind(R.id.iv_food)
    SelectableRoundedImageView iv_food;

    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.btn_send)
    Button btn_send;

    /**
     * Set from the chooser result or the loaded activity; "Goods" and "GroupBuy" choose how the
     * product is read and how its price label is built.
     */
    private String jointBuyType;
    private long jointBuyId;
    /**
     * Stays 0 until a product is chosen or loaded, and submit treats 0 as no product selected.
     */
    private long itemId;
    /**
     * Along with price, maxPrice and skuList, this is sent with the request and passed to
     * SetCollagePriceActivity, then replaced by its reply.
     */
    private boolean samePrice;
    private float maxPrice;
    /**
     * For a single-property item this is overwritten by submit from the typed text; otherwise it
     * is the low end of the per-SKU prices.
     */
    private float price;
    /**
     * 2 means edit mode, which loads the existing activity and makes submit call the update
     * endpoint instead of add.
     */
    private int type;
    private GoodsRecommendDean bean;


    private TimePickerView pvTime;

    /**
     * Shared between onClick and the one time picker: 1 sends the picked date to the start field,
     * 2 to the end field, so it must be set before the picker is shown.
     */
    private int chooseType;
    /**
     * true means one price typed into et_price; false means prices are set per SKU on another
     * screen. It starts true but the price field stays locked until a product is chosen.
     */
    private boolean singleProperty = true;
    /**
     * Holds the hour count sent to the server; it defaults to 24 and is changed only by the choice
     * dialog or the loaded activity.
     */
    private String time_limit = "24";
    /**
     * Filled asynchronously by skuList(); it may still be null at submit time, in which case the
     * SKU checks are skipped and an empty string is sent.
     */
    private List<SkuListBean> skuList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_collage;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy so the CollagePriceEvent2 handler can
        // receive prices from SetCollagePriceActivity.
        EventBus.getDefault().register(this);
        et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // The caller must supply an extras bundle; a missing "type" reads as 0 and gives create
        // mode.
        type = getIntent().getExtras().getInt("type");
        if(2 == type){
            tv_toolbar_title.setText("修改拼团");
            jointBuyId = getIntent().getExtras().getLong("jointBuyId");
            // In edit mode the form is filled when the detail request returns, not synchronously
            // here.
            jointbuyInfo();
        }else{
            tv_toolbar_title.setText("创建拼团");
        }
        // initTimePicker also locks the price field and widens its length limit to 30, overriding
        // the 8 set just above until a product is chosen.
        initTimePicker();

        // Start defaults to today in yyyy-MM-dd; the end date default comes from DateTimeUtil, and
        // both are replaced by the picker or loaded data.
        iv_food.setCornerRadiiDP(5, 5, 5, 5);
        //设置活动开始时间
        tv_start_time.setText(DateTimeUtil.getDate(System.currentTimeMillis(),"yyyy-MM-dd"));
        //设置默认活动结束时间
        tv_end_time.setText(DateTimeUtil.getLastDate());

    }

    @Override
    protected void initData() {

    }


    /**
     * Builds one date picker shared by the start and end fields, then sets the price field's
     * starting state and its listeners.
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Other chooseType values, such as the initial 0, leave both fields unchanged.
                if (1 == chooseType) { //活动开始时间
                    tv_start_time.setTextColor(getResources().getColor(R.color.color_333));
                    tv_start_time.setText(getTime(date));

                } else if (2 == chooseType) { //活动结束时间
                    tv_end_time.setTextColor(getResources().getColor(R.color.color_333));
                    tv_end_time.setText(getTime(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleSize(13)//标题文字大小
                .setLineSpacingMultiplier(2.0f)
                .isDialog(true)//是否显示为对话框样式
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // The dialog is pinned to the bottom, full width, with a slide animation; null checks skip
        // this styling when the picker gives no dialog or window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }

        // With no product chosen, the price field cannot be focused or typed into; setPriceStatus
        // or the ll_price click unlocks it.
        et_price.setFocusable(false);
        et_price.setFocusableInTouchMode(false);
        et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        et_price.setText("");

        // The tip under the price is shown while the field has focus, and the text watcher below
        // also shows it whenever text exists.
        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    tv_tip.setVisibility(View.VISIBLE);
                }else {
                    tv_tip.setVisibility(View.GONE);
                }
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any non-empty text, including a range such as 12.0~15.0 set from code, makes the tip
            // visible; clearing the field hides it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    tv_tip.setVisibility(View.VISIBLE);
                }else {
                    tv_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Formats a picked date with the same yyyy-MM-dd pattern used for the defaults, so both fields
     * always hold text of one shape for submit to send.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }


    /**
     * Switches the price field between the two modes: multi-property locks it, widens the limit to
     * 30 and clears it, ready for a range string; single-property limits input to 8 characters,
     * allows focus, and fills in the given price only when editing. maxPrice is not read here.
     */
    private void setPriceStatus(boolean singleProperty, String price,String maxPrice,boolean isEdit){
        if(!singleProperty){
            et_price.setFocusable(false);
            et_price.setFocusableInTouchMode(false);
            et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            et_price.setText("");
        }else {
            et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            et_price.setFocusable(true);
            et_price.setFocusableInTouchMode(true);
            if(isEdit){
                et_price.setText(price);
            }else {
                et_price.setText("");
            }
        }
    }

    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.btn_save, R.id.ll_price, R.id.iv_back,R.id.btn_send, R.id.et_price, R.id.ll_time_limit,
            R.id.tv_start_time, R.id.tv_end_time,R.id.iv_add,R.id.btn_change})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {


            case R.id.btn_save:// 保存
                submit();
                break;

            case R.id.ll_price:   //拼团价格

                // For a single price the field is unlocked and focused and the soft keyboard
                // forced visible; for per-SKU prices the price screen opens instead.
                if(singleProperty){
                    et_price.setFocusable(true);
                    et_price.setFocusableInTouchMode(true);
                    et_price.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }else {
                    intent = new Intent(this, SetCollagePriceActivity.class);
                    startActivity(intent);
                    // Posted sticky after startActivity so the new screen still gets the current
                    // prices and SKU list when it subscribes later.
                    EventBus.getDefault().postSticky(new CollagePriceEvent(samePrice, price+"", skuList));
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_send: //发布
                submit();

                break;
            // Tapping the field itself only matters for multi-property items, whose field is
            // locked; single-property taps go to normal editing.
            case R.id.et_price:
                if(!singleProperty){
                    intent = new Intent(this, SetCollagePriceActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().postSticky(new CollagePriceEvent(samePrice, price+"", skuList));
                }

                break;
            case R.id.ll_time_limit: // 时间限制
                // The dialog reports its choice through doOne or doTwo on this activity, which set
                // time_limit.
                CustomChooseAlertDialog dialog = new CustomChooseAlertDialog(this).builder()
                        .setCancelable(true)
                        .setOne("24小时")
                        .setTwo("48小时");
                dialog.setClicklistener(this);
                dialog.show();
                break;

            case R.id.tv_start_time: //设置开始时间
                chooseType = 1;
                pvTime.show(view);
                break;

            case R.id.tv_end_time:  //设置结束时间
                chooseType = 2;
                pvTime.show(view);
                break;

            // Both the add icon and the change button open the goods chooser; 888 must match the
            // request code checked in onActivityResult.
            case R.id.iv_add:  //选择商品
            case R.id.btn_change:  //选择商品
                intent = new Intent(this, ChooseGoodsActivity.class);
                startActivityForResult(intent, 888);
                break;
        }
    }

    /**
     * Checks, in order: a product is chosen, group size is non-empty and an integer, a positive
     * price for single-property items, time limit and dates present, and every SKU priced for
     * multi-property items. The first failure shows a toast and stops; only when all pass is the
     * confirmation dialog shown.
     */
    private void submit() {
        String et = et_price.getText().toString().trim();
        String jointNum = et_num.getText().toString().trim();
        tv_time_limit.getText().toString();
        String sellStartTime = tv_start_time.getText().toString();
        String sellEndTime = tv_end_time.getText().toString();

        if(0 == itemId){
            ToastUtil.showToast("请选择拼团项目");
        }else if(TextUtils.isEmpty(jointNum)){
            ToastUtil.showToast("请输入成团人数");
        }else if(!StringUtil.isInteger(jointNum)){
            ToastUtil.showToast("请输入正确成团人数");
        }else {
            if (singleProperty) {
                if (TextUtils.isEmpty(et)) {
                    ToastUtil.showToast("请输入价格");
                    return;
                }else if(!StringUtil.isNumber(et)){
                    ToastUtil.showToast("请输入正确价格");
                    return;
                } else {
                    // The parsed value replaces the field, so this typed price is what gets sent;
                    // for example "0" or "-5" parses fine but is rejected by the check below.
                    price = Float.parseFloat(et);
                    if(price <= 0){
                        ToastUtil.showToast("金额不能小于0");
                        return;
                    }
                }
            }

            if (TextUtils.isEmpty(time_limit)) {
                ToastUtil.showToast("请选择时间限制");

            } else if (TextUtils.isEmpty(sellStartTime)) {
                ToastUtil.showToast("请选择活动开始时间");

            } else if (TextUtils.isEmpty(sellEndTime)) {
                ToastUtil.showToast("请选择活动结束时间");
            } else {

                // For multi-property items with no SKU list loaded yet, this loop is skipped and
                // the dialog still opens.
                if (!singleProperty) {
                    if(skuList != null){
                        for (int i = 0; i < skuList.size(); i++) {
                            if(TextUtils.isEmpty(skuList.get(i).jointBuyPrice)){
                                ToastUtil.showToast("设置拼团价格");
                                return;
                            }
                        }
                    }

                }
                // Nothing is sent until the merchant confirms; the cancel button just closes the
                // dialog.
                CustomAlertDialog2 dialog2 = new CustomAlertDialog2(this).builder()
                        .setCancelable(true)
                        .setContent("请确定活动信息正确\n发布后无法修改活动信息")
                        .setTitle("确认发布该活动？~")
                        .setPositiveButton("我要发布", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The SKU prices are checked again at send time, and the whole
                                // list is sent as one JSON string; with no list the server gets an
                                // empty string.
                                String skuStr = "";
                                if(skuList != null){
                                    for (int i = 0; i < skuList.size(); i++) {

                                        if(TextUtils.isEmpty(skuList.get(i).jointBuyPrice)){
                                            ToastUtil.showToast("设置拼团价格");
                                            return;
                                        }
                                    }
                                    skuStr = new Gson().toJson(skuList);
                                }
                                // Editing (type 2) saves the existing activity instead of adding one.
                                Observable<Object> save = 2 == type
                                        ? getApiWrapper(true).jointbuyUpdate(CreateCollageActivity.this, jointBuyId, jointBuyType,
                                        itemId, price, Integer.valueOf(jointNum), time_limit, sellStartTime, sellEndTime, true,
                                        singleProperty, samePrice, maxPrice, skuStr)
                                        : getApiWrapper(true).jointbuyAdd(CreateCollageActivity.this,jointBuyType,itemId
                                        ,price,Integer.valueOf(jointNum)
                                        ,time_limit,sellStartTime,sellEndTime, singleProperty, samePrice,
                                        maxPrice, skuStr);
                                // Only onNext finishes the screen, after posting CollageAddEvent
                                // so listeners can refresh; errors just close the loading dialog
                                // and toast the message, leaving the form as it was.
                                save.subscribe(new Subscriber<Object>() {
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
                                                EventBus.getDefault().post(new CollageAddEvent());
                                                finish();
                                            }
                                        });
                            }
                        }).setNegativeButton("我再看看", null);
                dialog2.show();

            }
        }


    }

    /**
     * Loads the activity being edited and copies its product, pricing and time settings into the
     * fields and views, as a chooser result would.
     */
    private void jointbuyInfo(){
        getApiWrapper(true).jointbuyInfo(this,jointBuyId)
                .subscribe(new Subscriber<JointBuyListBean>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(JointBuyListBean jointBuyBean) {
                        // The goods card replaces the add icon, so the product can then only be
                        // changed with btn_change.
                        ll_goods.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.GONE);
                        GlideImageLoaderUtil.displayImage(jointBuyBean.itemPicUrl,iv_food);
                        jointBuyType = jointBuyBean.jointBuyType;
                        itemId = jointBuyBean.itemId;
                        samePrice = jointBuyBean.samePrice;
                        singleProperty = jointBuyBean.singleProperty;
                        maxPrice = jointBuyBean.maxPrice;
                        price = jointBuyBean.price;

                        // The leading space is added only here; the GroupBuy branch passes it
                        // through StringUtil.setName, while the other branch uses the plain name.
                        String itemName = " " + jointBuyBean.itemName;
                        if ("GroupBuy".equals(jointBuyType)) {
                            String goodsPrice = "团购价￥" + jointBuyBean.itemPrice;
                            tv_name.setText(StringUtil.setName(CreateCollageActivity.this, itemName));

                            if (!singleProperty) {
                                // A range is shown only for multi-property items whose low and
                                // high prices differ, for example 10 and 20 give 团购价￥10~20 style
                                // text.
                                if (jointBuyBean.itemPrice != jointBuyBean.itemMaxPrice) {
                                    goodsPrice = "团购价￥" + jointBuyBean.itemPrice + "~" + jointBuyBean.itemMaxPrice;
                                }
                            }
                            tv_goods_price.setText(StringUtil.setPrice(goodsPrice, 3, 4));

                        } else {
                            String goodsPrice = "价格￥" + jointBuyBean.itemPrice;
                            tv_name.setText(jointBuyBean.itemName);
                            if (!jointBuyBean.singleProperty) {
                                if (jointBuyBean.itemPrice != jointBuyBean.itemMaxPrice) {
                                    goodsPrice = "价格￥" + jointBuyBean.itemPrice + "~" + jointBuyBean.itemMaxPrice;
                                }
                            }
                            tv_goods_price.setText(StringUtil.setPrice(goodsPrice, 2, 3));

                        }
                        // Must follow the itemId assignment above, since the SKU request is made
                        // for that id.
                        skuList();

                        et_num.setText(String.valueOf(jointBuyBean.jointNum));
                        // A price of 0 leaves the field as initTimePicker set it: empty and
                        // locked.
                        if(0 != jointBuyBean.price){
                            setPriceStatus(singleProperty,price+"",maxPrice+"",true);
                        }

                        // The server hours become the value sent on save, so an edited activity
                        // keeps its limit unless the dialog changes it.
                        time_limit = String.valueOf(jointBuyBean.limitHours);
                        tv_time_limit.setText(jointBuyBean.limitHours+"小时");


                        // A zero timestamp keeps the default date already shown.
                        if(0 != jointBuyBean.sellEndTime){
                            tv_end_time.setText(DateTimeUtil.getDate(jointBuyBean.sellEndTime,"yyyy-MM-dd"));
                        }

                        if(0 != jointBuyBean.sellStartTime){
                            tv_start_time.setText(DateTimeUtil.getDate(jointBuyBean.sellStartTime,"yyyy-MM-dd"));
                        }
                    }
                });
    }

    /**
     * Fetches the SKUs of itemId; the list arrives later in onNext, and a failure sets it to null
     * so submit skips the per-SKU checks.
     */
    private void skuList(){
        getApiWrapper(true).skuList(this,itemId)
                .subscribe(new Subscriber<SkuData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        skuList = null;
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(SkuData skuData) {
                        skuList = skuData.skuList;
                    }
                });
    }

    /**
     * Second choice of the time-limit dialog: 48 hours, with the label and the sent value kept the
     * same.
     */
    @Override
    public void doTwo() {
        time_limit ="48";
        tv_time_limit.setText(time_limit +"小时");
    }

    /**
     * The dialog is built with only two options, so this callback does nothing.
     */
    @Override
    public void doThree() {

    }

    /**
     * First choice: 24 hours, the same as the starting value.
     */
    @Override
    public void doOne() {
        time_limit ="24";
        tv_time_limit.setText(time_limit +"小时");
    }


    /**
     * Receives prices set on SetCollagePriceActivity on the main thread, replacing the SKU list
     * and price fields, then shows either one price or a low~high range in the locked field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollagePriceEvent2 event) {
        skuList = event.getSkuListData();
        samePrice = event.isSamePrice();
        // Both strings are parsed with Float.parseFloat, so the event must carry numeric text for
        // each.
        maxPrice =  Float.parseFloat(event.getMaxPrice());
        price =  Float.parseFloat(event.getPrice());
        et_price.setFocusable(false);
        et_price.setFocusableInTouchMode(false);
        et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        // Exact float comparison: 12 and 15 show "12.0~15.0", equal values show "12.0".
        if (price != maxPrice) {
            et_price.setText(price + "~" + maxPrice);

        } else {
            et_price.setText(price + "");
        }

    }

    /**
     * Handles only a successful result with code 888 from the goods chooser; any other result
     * leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if (requestCode == 888) {
                // The chooser's "type" extra decides how the "bean" extra is read: a Parcelable
                // for Goods, a Serializable for GroupBuy.
                jointBuyType = data.getExtras().getString("type");
                ll_goods.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.GONE);
                if ("Goods".equals(jointBuyType)) {
                    bean = data.getExtras().getParcelable("bean");
                    itemId = bean.getGoodsId();
                    singleProperty =  bean.isSingleProperty();
                    // An empty maxPrice keeps the previous value rather than failing the parse,
                    // while the price text is always parsed.
                    if(!TextUtils.isEmpty(bean.getMaxPrice())){
                        maxPrice =  Float.parseFloat(bean.getMaxPrice());
                    }
                    price = Float.parseFloat(bean.getPrice());

                    GlideImageLoaderUtil.displayImage(bean.getPicUrl(), iv_food);
                    String itemName = " " + bean.getGoodsName();

                    if ("GroupBuy".equals(jointBuyType)) {
                        String goodsPrice = "团购价￥" + bean.getPrice();
                        tv_name.setText(StringUtil.setName(CreateCollageActivity.this, itemName));

                        if (!bean.isSingleProperty()) {
                            if (Float.parseFloat(bean.getPrice()) != Float.parseFloat(bean.getMaxPrice())) {
                                goodsPrice = "团购价￥" + bean.getPrice() + "~" + bean.getMaxPrice();
                            }
                        }
                        // Clears any previously typed price and sets the field's lock and limit
                        // for the new product.
                        setPriceStatus(singleProperty,bean.getPrice(),bean.getMaxPrice(),false);
                        tv_goods_price.setText(StringUtil.setPrice(goodsPrice, 3, 4));

                    } else {
                        String goodsPrice = "价格￥" + bean.getPrice();
                        tv_name.setText(bean.getGoodsName());
                        if (!bean.isSingleProperty()) {
                            if (!TextUtils.isEmpty(bean.getMaxPrice()) && Float.parseFloat(bean.getPrice()) != Float.parseFloat(bean.getMaxPrice())) {
                                goodsPrice = "价格￥" + bean.getPrice() + "~" + bean.getMaxPrice();
                            }
                        }
                        setPriceStatus(bean.isSingleProperty(),bean.getPrice(),bean.getMaxPrice(),false);
                        tv_goods_price.setText(StringUtil.setPrice(goodsPrice, 2, 3));

                    }

                    // A new product means new SKUs, so the list is fetched again for the new
                    // itemId.
                    skuList();

                } else if ("GroupBuy".equals(jointBuyType)) {
                    GroupBuyListBean groupBuyListBean = (GroupBuyListBean) data.getExtras().getSerializable("bean");
                    itemId = groupBuyListBean.getGoupBuyId();
                    // GroupBuy picks are always single-priced: SKU data is dropped and the price
                    // is typed directly.
                    singleProperty = true;
                    skuList = null;
                    maxPrice = groupBuyListBean.getMaxPrice();
                    price = (float)groupBuyListBean.getPrice();
                    GlideImageLoaderUtil.displayImage(groupBuyListBean.getPicUrl(), iv_food);
                    String itemName = " " + groupBuyListBean.getGoupBuyName();

                    if ("GroupBuy".equals(jointBuyType)) {
                        String goodsPrice = "团购价￥" +groupBuyListBean.getPrice();
                        tv_name.setText(StringUtil.setName(CreateCollageActivity.this, itemName));

                        if (!singleProperty) {
                            if (groupBuyListBean.getPrice() != groupBuyListBean.getMaxPrice() ) {
                                goodsPrice = "团购价￥" + groupBuyListBean.getPrice()+ "~" + groupBuyListBean.getMaxPrice();
                            }
                        }
                        setPriceStatus(singleProperty,groupBuyListBean.getPrice()+"",groupBuyListBean.getMaxPrice()+"",false);
                        tv_goods_price.setText(StringUtil.setPrice(goodsPrice, 3, 4));

                    } else {
                        String goodsPrice = "价格￥" + groupBuyListBean.getPrice();
                        tv_name.setText(groupBuyListBean.getGoupBuyName());
                        if (!singleProperty) {
                            if (groupBuyListBean.getPrice()!= groupBuyListBean.getMaxPrice()) {
                                goodsPrice = "价格￥" + groupBuyListBean.getPrice() + "~" + groupBuyListBean.getMaxPrice();
                            }
                        }
                        setPriceStatus(singleProperty,groupBuyListBean.getPrice()+"",groupBuyListBean.getMaxPrice()+"",false);
                        tv_goods_price.setText(StringUtil.setPrice(goodsPrice, 2, 3));
                    }


                }
            }
        }

    }

    /**
     * Unregistering balances the register in initView, so events are no longer delivered after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Back, including the toolbar back icon, asks for confirmation because leaving discards the
     * form; only the confirm button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        CustomAlertDialog2 dialog2 = new CustomAlertDialog2(this).builder()
                .setCancelable(true)
                .setContent( "退出后已编辑内容将被清空，确定是否退出编辑？")
                .setTitle("确定退出编辑").setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton("取消", null);
        dialog2.show();
    }
}
