/*
 * Shows one merchant payment order and lets the merchant act on it. initView reads the order id
 * from the launching intent and builds the ship dialog; initData then calls payOrderInfo. The
 * onNext callback of payOrderInfo fills the header, goods, payment rows, buyer and address
 * sections, and it also sets deliveryType and type. onClick reads those two fields to choose what
 * the send button does: open the ship dialog, confirm delivery, or query tracking. doConfirm is
 * the dialog's callback and leads to sendExpress; sendExpress, deliveryFinished and trackExpress
 * each call the API with the stored order id and then hide the button or show a dialog.
 */
package com.lansavio.tiesimerchant.order;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsListBean;
import com.lansavio.tiesimerchant.module.PayInfoListBean;
import com.lansavio.tiesimerchant.module.PayOrderDetails;
import com.lansavio.tiesimerchant.module.TrackData;
import com.lansavio.tiesimerchant.utils.ColorTypeUtils;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomEditOderDialog;
import com.lansavio.tiesimerchant.view.CustomLogisticsDialog;

import java.util.List;

import rx.Subscriber;

/**
 * @ClassName OrderDetailsActivity
 * @Description 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity implements CustomEditOderDialog.ClickListenerInterface {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.ll_send_time)
    LinearLayout ll_send_time;
    @Bind(R.id.tv_send_time)
    TextView tv_send_time;
    @Bind(R.id.ll_goods)
    LinearLayout ll_goods;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    @Bind(R.id.tv_pay_details)
    TextView tv_pay_details;
    @Bind(R.id.ll_voucher)
    LinearLayout ll_voucher;
    @Bind(R.id.rl_nick_name)
    RelativeLayout rl_nick_name;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.rl_pay_type)
    RelativeLayout rl_pay_type;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.rl_address)
    RelativeLayout rl_address;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.ll_send_info)
    LinearLayout ll_send_info;
    @Bind(R.id.tv_send_type)
    TextView tv_send_type;
    @Bind(R.id.tv_send_no)
    TextView tv_send_no;
    @Bind(R.id.btn_send)
    Button btn_send;

    /**
     * Order id read once in initView; every API call in this class sends it.
     */
    private long userPayOrderId;
    private CustomEditOderDialog dialog;
    /**
     * Delivery mode copied from the order details; onClick compares it with "Express" and
     * "Merchant".
     */
    private String deliveryType;
    /**
     * Button mode, written only in payOrderInfo: 1 for an order awaiting shipment and 2 for a
     * shipped or completed Express order. It starts at 0, and onClick sends every value other than
     * 1 to trackExpress.
     */
    private int type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        userPayOrderId = getIntent().getExtras().getLong("userPayOrderId");
        // The ship dialog is built once here and reused on each tap. Registering this activity as
        // its listener routes the dialog's confirm action to doConfirm.
        dialog = new CustomEditOderDialog(this).builder().setPositiveButton("发货", false);
        dialog.setClicklistener(this);
    }

    @Override
    protected void initData() {
        payOrderInfo();
    }

    @OnClick({R.id.iv_back, R.id.btn_send})
    void onClick(View view) {
        // Example: with type 1 and deliveryType "Merchant", delivery is confirmed at once with no
        // dialog. With type 2, or with type 1 and any other delivery type, control falls to the
        // last branch and tracking is queried.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send:
                if (1 == type && "Express".equals(deliveryType)) {//弹出发货弹框
                    dialog.show();
                } else if (1 == type && "Merchant".equals(deliveryType)) {//确认送达
                    deliveryFinished();
                } else {//查询物流
                    trackExpress();
                }
                break;
        }
    }

    /**
     * 支付明细列表
     */
    private void addUseDetails(List<PayInfoListBean> payInfoList) {
        // A null or empty list leaves ll_info untouched, so rows from an earlier call stay.
        // Otherwise the old rows are removed first, so a reload does not duplicate them.
        if (payInfoList != null && payInfoList.size() > 0) {
            ll_info.removeAllViews();
            for (int i = 0; i < payInfoList.size(); i++) {
                PayInfoListBean bean = payInfoList.get(i);
                // The row is inflated with a null parent, so the layout attributes of the row's
                // root are dropped and ll_info applies its defaults on addView.
                View view = LayoutInflater.from(this).inflate(R.layout.item_order_use, null);
                TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                tv_price.setText(bean.value);
                tv_type.setText(bean.name);
                // The row whose name is "实付" is set apart from the others: its padding is removed
                // and its price uses color_FC2A1C.
                if ("实付".equals(bean.name)) {
                    view.setPadding(0, 0, 0, 0);
                    tv_price.setTextColor(getResources().getColor(R.color.color_FC2A1C));
                }
                ll_info.addView(view);
            }
        }
    }

    /**
     * 附加明细列表，为空时隐藏
     */
    private void additionalList(List<PayInfoListBean> payInfoList) {
        // Unlike addUseDetails, a null or empty list hides ll_voucher completely instead of
        // keeping old rows.
        if (payInfoList != null && payInfoList.size() > 0) {
            ll_voucher.setVisibility(View.VISIBLE);
            ll_voucher.removeAllViews();
            for (int i = 0; i < payInfoList.size(); i++) {
                PayInfoListBean bean = payInfoList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_order_use, null);
                TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                tv_price.setText(bean.value);
                tv_type.setText(bean.name);
                // The price is forced to the normal default typeface and to color_999, whatever
                // the row layout sets.
                tv_price.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tv_price.setTextColor(getResources().getColor(R.color.color_999));
                // Only the last row loses its padding. For example, with three entries only index
                // 2 gets setPadding(0, 0, 0, 0).
                if (i == payInfoList.size() - 1) {
                    view.setPadding(0, 0, 0, 0);
                }
                ll_voucher.addView(view);
            }
        } else {
            ll_voucher.setVisibility(View.GONE);
        }
    }

    /**
     * 添加商品详情
     */
    private void addFood(List<GoodsListBean> goodsList) {
        // As in addUseDetails, a null or empty list keeps the rows already shown.
        if (goodsList != null && goodsList.size() > 0) {
            ll_goods.removeAllViews();
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsListBean bean = goodsList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_food, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                tv_name.setText(bean.itemName);
                // The quantity is shown as "X" followed by num. The price goes through floatValue,
                // so a price of 12.50 prints as "￥12.5".
                tv_num.setText("X" + bean.num);
                tv_price.setText("￥" + bean.price.floatValue());
                ll_goods.addView(view);
            }
        }
    }

    /**
     * 支付订单信息
     */
    private void payOrderInfo() {
        // Each terminal callback, onCompleted or onError, calls closeNetDialog, so the loading
        // state ends on either outcome.
        getApiWrapper(true).payOrderInfo(this, userPayOrderId)
                .subscribe(new Subscriber<PayOrderDetails>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load failures toast the error message: the dialog closes and the page
                        // keeps whatever it showed.
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(PayOrderDetails payOrderDetails) {
                        tv_type.setText(payOrderDetails.userPayOrderTypeDes);
                        tv_status.setText(payOrderDetails.status);
                        // deliveryType is stored here for onClick. The status text is set before
                        // ColorTypeUtils styles tv_status from that same status.
                        deliveryType = payOrderDetails.deliveryType;
                        ColorTypeUtils.setStatus(OrderDetailsActivity.this, payOrderDetails.status, tv_status);
                        addFood(payOrderDetails.goodsList);
                        addUseDetails(payOrderDetails.payInfoList);
                        additionalList(payOrderDetails.additionalList);
                        if (!TextUtils.isEmpty(payOrderDetails.nickName)) {
                            rl_nick_name.setVisibility(View.VISIBLE);
                            tv_nick_name.setText(payOrderDetails.nickName);
                        } else {
                            rl_nick_name.setVisibility(View.GONE);
                        }
                        tv_order_no.setText(payOrderDetails.outTradeNo);
                        tv_pay_time.setText(DateTimeUtil.getDate(payOrderDetails.finishAt, "yyyy-MM-dd HH:mm"));
                        // Orders with status "已取消" hide the payment split. Otherwise each non-zero
                        // source is listed: WeChat 10 with balance 5.5 shows both parts, WeChat 10
                        // with balance 0 shows only the WeChat part, and 0 for both hides the
                        // line.
                        if ("已取消".equals(payOrderDetails.status)) {
                            tv_pay_details.setVisibility(View.GONE);
                        } else {
                            if (0.0f != payOrderDetails.balanceAmount.floatValue() && 0.0f != payOrderDetails.wechatAmount.floatValue()) {
                                tv_pay_details.setVisibility(View.VISIBLE);
                                tv_pay_details.setText("微信支付：￥" + payOrderDetails.wechatAmount.floatValue()
                                        + "   余额支付：￥" + payOrderDetails.balanceAmount.floatValue());
                            } else if (0.0f != payOrderDetails.balanceAmount.floatValue()) {
                                tv_pay_details.setVisibility(View.VISIBLE);
                                tv_pay_details.setText("余额支付：￥" + payOrderDetails.balanceAmount.floatValue());
                            } else if (0.0f != payOrderDetails.wechatAmount.floatValue()) {
                                tv_pay_details.setVisibility(View.VISIBLE);
                                tv_pay_details.setText("微信支付：￥" + payOrderDetails.wechatAmount.floatValue());
                            } else {
                                tv_pay_details.setVisibility(View.GONE);
                            }
                        }

                        // The payment-mode row shows for "进行中", "已完成" and "待发货" in every case, but
                        // for "已发货" only when userPayOrderModeDes is non-empty. For example, "已发货"
                        // with an empty mode hides the row, while "待发货" with an empty mode shows
                        // the row with blank text.
                        if ("进行中".equals(payOrderDetails.status) || "已完成".equals(payOrderDetails.status)
                                || "待发货".equals(payOrderDetails.status) || ("已发货".equals(payOrderDetails.status) && !TextUtils.isEmpty(payOrderDetails.userPayOrderModeDes))) {
                            rl_pay_type.setVisibility(View.VISIBLE);
                            tv_pay_type.setText(payOrderDetails.userPayOrderModeDes);
                        } else {
                            rl_pay_type.setVisibility(View.GONE);
                        }
                        // The address block and all button setup run only when merchantType() is 4
                        // and the order type text is "商品订单". For any other order, neither type nor
                        // btn_send is changed here.
                        if (4 == TieSiMerchantApplication.merchantType() && "商品订单".equals(payOrderDetails.userPayOrderTypeDes)) {
                            rl_address.setVisibility(View.VISIBLE);
                            tv_name.setText(payOrderDetails.contact);
                            tv_phone.setText(payOrderDetails.contactMobile);
                            tv_address.setText(payOrderDetails.fullAddress);
                            // An empty remark prints as "备注：无".
                            if (TextUtils.isEmpty(payOrderDetails.orderRemark)) {
                                tv_remark.setText("备注：无");
                            } else {
                                tv_remark.setText("备注：" + payOrderDetails.orderRemark);
                            }
                            // For completed or shipped orders, Express delivery switches the
                            // button to tracking (type 2) and shows the carrier and waybill
                            // number. Any other delivery type only shows the scheduled time when
                            // one exists, and leaves type and the button unchanged.
                            if ("已完成".equals(payOrderDetails.status) || "已发货".equals(payOrderDetails.status)) {
                                if ("Express".equals(deliveryType)) {
                                    type = 2;
                                    btn_send.setText("查看物流");
                                    btn_send.setVisibility(View.VISIBLE);
                                    ll_send_info.setVisibility(View.VISIBLE);
                                    tv_send_type.setText(payOrderDetails.shipperName);
                                    tv_send_no.setText(payOrderDetails.expressNum);
                                } else {
                                    if (!TextUtils.isEmpty(payOrderDetails.scheduledDeliveryTime)) {
                                        ll_send_time.setVisibility(View.VISIBLE);
                                        tv_send_time.setText(payOrderDetails.scheduledDeliveryTime);
                                    }
                                }
                            } else if ("待发货".equals(payOrderDetails.status)) {
                                // Awaiting shipment sets type 1 for every delivery type. Express
                                // gets the ship label and hides the time row; any other type shows
                                // the scheduled time and the confirm label. onClick, however,
                                // confirms delivery only when deliveryType is "Merchant".
                                type = 1;
                                if ("Express".equals(deliveryType)) {
                                    btn_send.setText("发货");
                                    ll_send_time.setVisibility(View.GONE);
                                } else {
                                    ll_send_time.setVisibility(View.VISIBLE);
                                    tv_send_time.setText(payOrderDetails.scheduledDeliveryTime);
                                    btn_send.setText("确认送达");
                                }
                                btn_send.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 发货
     */
    private void sendExpress(String name, String price) {
        // name and price are the values that doConfirm received from the dialog. On success the
        // dialog closes and the send button is hidden without reloading the order, so type keeps
        // the value 1.
        getApiWrapper(true).sendExpress(this, userPayOrderId, name, price)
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
                        dialog.dismiss();
                        btn_send.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 送货上门确认送达
     */
    private void deliveryFinished() {
        // On success the button is hidden and a toast confirms the change; the status text on
        // screen is not refreshed.
        getApiWrapper(true).deliveryFinished(this, userPayOrderId)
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
                        btn_send.setVisibility(View.GONE);
                        ToastUtil.showToast("修改成功！");
                    }
                });
    }

    /**
     * 跟踪物流
     */
    private void trackExpress() {
        // Unlike the other calls, an error here only closes the loading dialog and shows no
        // message.
        getApiWrapper(true).trackExpress(this, userPayOrderId)
                .subscribe(new Subscriber<TrackData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(TrackData trackData) {
                        // A new logistics dialog is built for each result and filled with the
                        // track list, carrier and waybill number from the response. The local name
                        // hides the dialog field, so the ship dialog is not affected.
                        CustomLogisticsDialog dialog = new CustomLogisticsDialog(OrderDetailsActivity.this).builder();
                        dialog.setDatas(trackData.trackData, trackData.shipperName, trackData.expressNum);
                        dialog.show();
                    }
                });
    }

    @Override
    public void doConfirm(String name, String price) {
        // An empty price stops here with a prompt asking for the logistics number, and no request
        // is sent. name is passed on without any check.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请填写物流单号！");
        } else {
            sendExpress(name, price);
        }
    }
}
