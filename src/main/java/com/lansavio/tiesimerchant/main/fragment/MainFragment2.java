/*
 * Drives a merchant home screen: it shows stored account state, today's figures, an image banner
 * and a grid of feature buttons, and opens a screen for each tapped control. initView reads stored
 * preferences, wires the grid adapter and banner, and registers with the default EventBus.
 * initData then loads the banners once, while onResume refreshes the figures and the button grid
 * each time the fragment returns. The button request also sets appointOrderDisplay, which later
 * picks the target of one top button, and isPay from preferences gates the paid features in
 * onItem. A LoginEvent refreshes everything again, and onDestroy unregisters from the bus.
 */
package com.lansavio.tiesimerchant.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.bespeak.AboutBusinessActivity;
import com.lansavio.tiesimerchant.bespeak.BespeakActivity;
import com.lansavio.tiesimerchant.bespeak.BespeakListActivity2;
import com.lansavio.tiesimerchant.eatOrder.EatOrderSetActivity;
import com.lansavio.tiesimerchant.main.ScanActivity;
import com.lansavio.tiesimerchant.main.ScanListActivity;
import com.lansavio.tiesimerchant.main.adapter.StopGridViewAdapter;
import com.lansavio.tiesimerchant.member.MemberListActivity;
import com.lansavio.tiesimerchant.module.BannerData;
import com.lansavio.tiesimerchant.module.BannerListData;
import com.lansavio.tiesimerchant.module.ButtonData;
import com.lansavio.tiesimerchant.module.FunctionData;
import com.lansavio.tiesimerchant.module.TotalData;
import com.lansavio.tiesimerchant.module.event.LoginEvent;
import com.lansavio.tiesimerchant.my.BindingAppletActivity;
import com.lansavio.tiesimerchant.order.FinancialManagrActivity;
import com.lansavio.tiesimerchant.order.OrderListActivity2;
import com.lansavio.tiesimerchant.promotionManagement.groupPurchase.GroupPurchaseActivity;
import com.lansavio.tiesimerchant.promotionManagement.questionnaire.QuestionnaireManageActivity;
import com.lansavio.tiesimerchant.shop.shopActivity.ActivityListActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.ShopManageActivity;
import com.lansavio.tiesimerchant.shop.storageValue.StorageValueSetActivity;
import com.lansavio.tiesimerchant.store.EditStoreBannerActivity;
import com.lansavio.tiesimerchant.takeFood.AddTakeOutFoodActivity;
import com.lansavio.tiesimerchant.takeFood.PayBillActivity;
import com.lansavio.tiesimerchant.technician.TechnicianSetActivity;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog2;
import com.lansavio.tiesimerchant.view.convenientbanner.ConvenientBanner;
import com.lansavio.tiesimerchant.view.convenientbanner.holder.CBViewHolderCreator;
import com.lansavio.tiesimerchant.view.convenientbanner.holder.NetImageLoadHolder;
import com.lansavio.tiesimerchant.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Implements the grid adapter's item callback so onItem receives taps on the feature buttons;
 * onItem switches on the same numbers that function() gives each ButtonData.
 */
public class MainFragment2 extends BaseFragment implements StopGridViewAdapter.OnItemClickListener {

    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_saoma)
    TextView tv_saoma;
    @Bind(R.id.tv_yuyue)
    TextView tv_yuyue;
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.tv_caiwu)
    TextView tv_caiwu;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_user_num)
    TextView tv_user_num;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_all_user_num)
    TextView tv_all_user_num;
    @Bind(R.id.gv_img)
    GridView gv_img;
    @Bind(R.id.ll_zhuangxiu)
    LinearLayout ll_zhuangxiu;
    @Bind(R.id.ll_huiyuan)
    LinearLayout ll_huiyuan;
    @Bind(R.id.cycle_viewpager)
    ConvenientBanner cycle_viewpager;

    /**
     * Stays null until the first successful banner response; the banner click listener checks for
     * null and size before indexing it.
     */
    private List<BannerListData> bannerList;
    /**
     * Empty list handed to the grid adapter in initView; function() clears it before giving the
     * adapter a freshly built list.
     */
    private List<ButtonData> dataList;
    /**
     * Two indicator images passed to the banner, the unfocused one first and the focused one
     * second.
     */
    private int[] indicator = {R.mipmap.page_indicator_unfocused, R.mipmap.page_indicator_focused
    };
    StopGridViewAdapter adapter;
    /**
     * False until the first function() response arrives, so tapping tv_yuyue before then opens
     * ScanListActivity.
     */
    private boolean appointOrderDisplay;
    /**
     * Read from the stored openPay flag, which defaults to false when unset; cases 2, 3 and 5 in
     * onItem refuse to open their screens without it.
     */
    private boolean isPay;
    private int merchant_type;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        // Pairs with the unregister in onDestroy; while registered, onEventMainThread receives
        // LoginEvent posts.
        EventBus.getDefault().register(this);
        isPay = PreferencesUtil.getBoolean(getActivity(), "openPay", false);
        merchant_type = TieSiMerchantApplication.merchantType();
        // bindMp defaults to true, so when the preference was never stored the name shows and the
        // tip stays hidden. Either way, exactly one of the two views is visible.
        boolean isBind = PreferencesUtil.getBoolean(getContext(), "bindMp", true);
        if (isBind) {
            tv_name.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
        } else {
            tv_name.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
        }
        scrollView.scrollTo(0, 0);
        tv_name.setText(PreferencesUtil.getString(getContext(), "user_name", ""));

        // dataList starts empty, so the grid shows nothing until function() delivers buttons;
        // setListener routes item taps back to onItem.
        dataList = new ArrayList<>();
        adapter = new StopGridViewAdapter(getContext(), dataList);
        adapter.setListener(this);
        gv_img.setAdapter(adapter);

        // Shows indicator dots using the two images above, allows swiping by hand, and
        // startTurning starts automatic paging.
        cycle_viewpager.setPointViewVisible(true).setPageIndicator(indicator);
        cycle_viewpager.setManualPageable(true);
        cycle_viewpager.startTurning(3000);
        cycle_viewpager.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        cycle_viewpager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The check covers a tap before any banner response, when bannerList is null, and
                // a position past the end of a shorter list (position 3 with two banners, for
                // example).
                if (bannerList != null && bannerList.size() > position) {
                    BannerListData data = bannerList.get(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Banners load only here and on login, not on every resume, so returning to this fragment
        // keeps the banner list already loaded.
        bannerList();
    }

    @Override
    public void onResume() {
        // Totals and buttons reload on every resume, so coming back from any screen opened here
        // shows fresh figures and button states.
        super.onResume();
        total();
        function();
    }

    @OnClick({R.id.tv_tip, R.id.tv_order, R.id.tv_saoma, R.id.tv_yuyue, R.id.tv_caiwu, R.id.ll_zhuangxiu, R.id.ll_huiyuan})
    void onClick(View view) {
        // Each branch stores a new Intent in the inherited intent field and starts it. An id
        // outside these seven starts nothing.
        switch (view.getId()) {
//            顶部提示绑定小程序
            case R.id.tv_tip:
                intent = new Intent(getActivity(), BindingAppletActivity.class);
                // The type extra with value 0 is the only extra sent by any branch here; the other
                // targets get a bare Intent.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
//          订单
            case R.id.tv_order:
                intent = new Intent(getActivity(), OrderListActivity2.class);
                startActivity(intent);
                break;
//          扫码
            case R.id.tv_saoma:
                intent = new Intent(getActivity(), ScanActivity.class);
                startActivity(intent);
                break;
//          预约管理/核销记录
            case R.id.tv_yuyue:
                // Depends on the last function() response: true opens BespeakListActivity2, while
                // false or no response yet opens ScanListActivity. This matches the label that
                // function() writes on tv_yuyue.
                if (appointOrderDisplay) {
                    intent = new Intent(getActivity(), BespeakListActivity2.class);
                } else {
                    intent = new Intent(getActivity(), ScanListActivity.class);
                }
                startActivity(intent);
                break;
//          财务管理
            case R.id.tv_caiwu:
                intent = new Intent(getActivity(), FinancialManagrActivity.class);
                startActivity(intent);
                break;
//          店铺装修
            case R.id.ll_zhuangxiu:
                intent = new Intent(getActivity(), EditStoreBannerActivity.class);
                startActivity(intent);
                break;
//          会员管理
            case R.id.ll_huiyuan:
                intent = new Intent(getActivity(), MemberListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void setData(TotalData data) {
        // Only called from total()'s onNext, so when the request fails the four views keep their
        // previous text.
        tv_money.setText(String.valueOf(data.getTodayAmount()));
        tv_user_num.setText(String.valueOf(data.getTodayMember()));
        tv_order_num.setText(String.valueOf(data.getTodayOrders()));
        tv_all_user_num.setText(String.valueOf(data.getTodayCustomer()));
    }

    private void total() {
        // getApiWrapper receives true here and false for the other two requests. Each subscriber
        // closes the network dialog once its request ends, whether it completes or fails. A
        // failure shows the exception message as a toast and leaves the figures as they were.
        getApiWrapper(true).total(getActivity())
                .subscribe(new Subscriber<TotalData>() {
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
                    public void onNext(TotalData totalData) {
                        // 首页
                        setData(totalData);
                    }
                });
    }

    private void bannerList() {
        // Failures are ignored without any message. bannerList and the banner keep whatever the
        // last successful response set, or stay unset before any success.
        getApiWrapper(false).bannerList(getActivity())
                .subscribe(new Subscriber<BannerData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BannerData bannerData) {
                        // 设置轮播图
                        bannerList = bannerData.getBannerList();
                        // The creator builds a NetImageLoadHolder whenever the banner asks for
                        // one. bannerList is passed as the page data, so the banner pages and the
                        // click listener index the same list.
                        cycle_viewpager.setPages(new CBViewHolderCreator<NetImageLoadHolder>() {
                            @Override
                            public NetImageLoadHolder createHolder() {
                                return new NetImageLoadHolder();
                            }
                        }, bannerList);
                    }
                });
    }

    private void function() {
        // Runs on every resume and login, and each response rebuilds the whole button grid rather
        // than updating single buttons.
        getApiWrapper(false).function(getActivity())
                .subscribe(new Subscriber<FunctionData>() {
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
                    public void onNext(FunctionData functionData) {
//                      获取预约管理按钮
                        appointOrderDisplay = functionData.appointOrderDisplay;
                        // Sets tv_yuyue's label to match the screen onClick will open for the same
                        // flag value.
                        if (appointOrderDisplay) {
                            tv_yuyue.setText("预约\n管理");
                        } else {
                            tv_yuyue.setText("核销\n记录");
                        }
                        // dataList is emptied, then a new list is built and passed to resetData;
                        // the adapter decides what it keeps from it.
                        dataList.clear();
                        // Buttons are added in a fixed order, not by number: 1, 2, 5, 3, 4, 9, 8,
                        // 7, 10, 11, 6. Each Display flag decides whether a button exists, and
                        // each Enable flag is stored with it. For example, with only goodsDisplay
                        // and paymentDisplay true, the grid holds two buttons, numbered 1 and 3.
                        List<ButtonData> list = new ArrayList<ButtonData>();
//                          商品
                        if (functionData.goodsDisplay) {
                            list.add(new ButtonData("商品", R.mipmap.icon_shangpin, 1, functionData.goodsEnable));
                        }
//                          团购
                        if (functionData.groupBuyDisplay) {
                            list.add(new ButtonData("团购", R.mipmap.icon_pintuan, 2, functionData.groupBuyEnable));
                        }
//                          储值
                        if (functionData.rechargeDisplay) {
                            list.add(new ButtonData("储值", R.mipmap.icon_chuzhi, 5, functionData.rechargeEnable));
                        }
//                          买单
                        if (functionData.paymentDisplay) {
                            list.add(new ButtonData("买单", R.mipmap.icon_maidan, 3, functionData.paymentEnable));
                        }
//                          预约管理
                        if (functionData.appointDisplay) {
                            list.add(new ButtonData("预约", R.mipmap.icon_yuyue, 4, functionData.appointEnable));
                        }
//                          技师
                        if (functionData.technicianDisplay) {
                            list.add(new ButtonData("技师", R.mipmap.icon_jishi, 9, functionData.technicianEnable));
                        }
//                          外卖
                        if (functionData.takeAwayDisplay) {
                            list.add(new ButtonData("外卖", R.mipmap.icon_waimai, 8, functionData.takeAwayEnable));
                        }
//                          点餐
                        if (functionData.orderMealDisplay) {
                            list.add(new ButtonData("点餐", R.mipmap.icon_diancan, 7, functionData.orderMealEnable));
                        }
//                          问卷
                        if (functionData.consultDisplay) {
                            list.add(new ButtonData("问卷", R.mipmap.icon_wenjuan, 10, functionData.consultEnable));
                        }
//                          专题
                        if (functionData.topicDisplay) {
                            list.add(new ButtonData("专题", R.mipmap.icon_activity, 11, functionData.topicEnable));
                        }
//                          品牌
                        if (functionData.aboutUsDisplay) {
                            list.add(new ButtonData("品牌", R.mipmap.icon_pinpai, 6, functionData.aboutUsEnable));
                        }
                        adapter.resetData(list);
                    }
                });
    }

    /**
     * Runs on the main thread because it writes to views. After login it reloads all three
     * requests and re-reads the stored name, payment and binding values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        merchant_type = TieSiMerchantApplication.merchantType();
        isPay = PreferencesUtil.getBoolean(getActivity(), "openPay", false);
        boolean isBind = PreferencesUtil.getBoolean(getContext(), "bindMp", true);
        // Same rule as in initView, written as two conditionals: with bindMp unset, the name shows
        // and the tip hides.
        tv_name.setVisibility(isBind ? View.VISIBLE : View.GONE);
        tv_tip.setVisibility(isBind ? View.GONE : View.VISIBLE);
        tv_name.setText(PreferencesUtil.getString(getContext(), "user_name", ""));
        total();
        bannerList();
        function();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the default bus would keep a reference to the fragment and keep delivering
        // LoginEvent to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItem(int position, boolean isUse) {
        // The values 1 to 11 are the numbers function() assigns to buttons, not grid indexes; any
        // other value does nothing. Cases 1, 4, 6, 8 and 10 open their screens without checking
        // isUse or isPay.
        switch (position) {
            case 1:
//                                商品
                intent = new Intent(getActivity(), ShopManageActivity.class);
                startActivity(intent);
                break;
            case 2:
//                                团购
                if (!isUse) {
                    // The dialog is cancelable and its single positive button is given no
                    // listener, so pressing it triggers nothing further from this fragment.
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                            .setCancelable(true)
                            .setPositiveButton("确定", true, null)
                            .setContent("该业务仅限已开通预约业务或点餐业务的商户使用");
                    dialog2.show();
                } else if (!isPay) {
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                            .setCancelable(true)
                            .setPositiveButton("确定", true, null)
                            .setContent("该业务仅限已开通支付的商户使用");
                    dialog2.show();
                } else {
                    intent = new Intent(getActivity(), GroupPurchaseActivity.class);
                    startActivity(intent);

                }
                break;
            case 3:
//                                买单
                if (!isPay) {
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                            .setCancelable(true)
                            .setPositiveButton("确定", true, null)
                            .setContent("该业务仅限已开通支付的商户使用");
                    dialog2.show();
                } else {
                    intent = new Intent(getActivity(), PayBillActivity.class);
                    startActivity(intent);
                }
                break;
            case 4:
//                                预约
                intent = new Intent(getActivity(), BespeakActivity.class);
                startActivity(intent);
                break;
            case 5:
//                                储值
                if (!isPay) {
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                            .setCancelable(true)
                            .setPositiveButton("确定", true, null)
                            .setContent("该业务仅限已开通支付的商户使用");
                    dialog2.show();
                } else {
                    intent = new Intent(getActivity(), StorageValueSetActivity.class);
                    startActivity(intent);
                }
                break;
            case 6:
//                                品牌
                intent = new Intent(getActivity(), AboutBusinessActivity.class);
                startActivity(intent);
                break;
            case 7:
//                                点餐
                if (!isUse) {
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                            .setCancelable(true)
                            .setPositiveButton("确定", true, null)
                            .setContent("该业务仅限已开通点餐业务的商户使用");
                    dialog2.show();
                } else {
                    intent = new Intent(getActivity(), EatOrderSetActivity.class);
                    startActivity(intent);
                }
                break;
            case 8:
//                                外卖
                intent = new Intent(getActivity(), AddTakeOutFoodActivity.class);
                startActivity(intent);
                break;
            case 9:
//                                技师
                if (!isUse) {
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                            .setCancelable(true)
                            .setPositiveButton("确定", true, null)
                            .setContent("该业务仅限已开通预约业务的商户使用");
                    dialog2.show();
                } else {
                    intent = new Intent(getActivity(), TechnicianSetActivity.class);
                    startActivity(intent);
                }
                break;
            case 10:
//                                问卷
                intent = new Intent(getActivity(), QuestionnaireManageActivity.class);
                startActivity(intent);
                break;
            case 11:
//                                专题
                if (!isUse) {
                    CustomAlertDialog2 dialog2 = new CustomAlertDialog2(getActivity()).builder()
                            .setCancelable(true)
                            .setPositiveButton("确定", true, null)
                            .setContent("该业务仅限已开通零售商城业务的商户使用");
                    dialog2.show();
                } else {
                    intent = new Intent(getActivity(), ActivityListActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
