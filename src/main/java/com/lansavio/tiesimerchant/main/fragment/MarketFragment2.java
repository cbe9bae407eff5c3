/*
 * Shows the merchant's marketing screen: a carousel of three local banner images, the saved user
 * name, shortcut buttons that open promotion activities, and a summary of marketing statistics
 * fetched from the API. initView registers with EventBus and sets up the banner. Every onResume,
 * and every LoginEvent, calls marketingData, whose onNext hands the response to setData, which
 * picks a layout by list size. Button and banner taps share the inherited intent field to start
 * the next activity. The EventBus registration in initView is undone in onDestroy, so the two must
 * stay paired.
 */
package com.lansavio.tiesimerchant.main.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.BannerListData;
import com.lansavio.tiesimerchant.module.MarketingBean;
import com.lansavio.tiesimerchant.module.MarketingData;
import com.lansavio.tiesimerchant.module.event.LoginEvent;
import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainManageActivity;
import com.lansavio.tiesimerchant.promotionManagement.collage.CollageManageActivity;
import com.lansavio.tiesimerchant.promotionManagement.collage.CreateCollageActivity;
import com.lansavio.tiesimerchant.promotionManagement.coupon.CouponActivity;
import com.lansavio.tiesimerchant.promotionManagement.coupon.CreateCouponActivity;
import com.lansavio.tiesimerchant.promotionManagement.share.CreateShareActivity;
import com.lansavio.tiesimerchant.promotionManagement.share.ShareActivity;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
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
 * 营销
 */
public class MarketFragment2 extends BaseFragment {

    /**
     * Each bound view is filled when the fragment_market2 layout is bound and is null before
     * binding and after unbinding.
     */
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_faquan)
    TextView tv_faquan;
    @Bind(R.id.tv_hongbao)
    TextView tv_hongbao;
    @Bind(R.id.tv_pintuan)
    TextView tv_pintuan;
    @Bind(R.id.tv_kanjia)
    TextView tv_kanjia;
    /**
     * sv_data receives one inflated row per statistic when there are more than three; for one to
     * three, ll_data and its fixed slots are used instead.
     */
    @Bind(R.id.sv_data)
    LinearLayout sv_data;
    @Bind(R.id.tv_data_tip)
    TextView tv_tip;

    @Bind(R.id.ll_data)
    LinearLayout ll_data;
    /**
     * The coupon, hongbao and pintuan slots show list items 0, 1 and 2 in that order, whatever
     * those items are actually named.
     */
    @Bind(R.id.tv_coupon_tip)
    TextView tv_coupon_tip;
    @Bind(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    @Bind(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @Bind(R.id.ll_hongbao)
    LinearLayout ll_hongbao;
    @Bind(R.id.tv_hongbao_tip)
    TextView tv_hongbao_tip;
    @Bind(R.id.tv_hongbao_num)
    TextView tv_hongbao_num;
    @Bind(R.id.ll_pintuan)
    LinearLayout ll_pintuan;
    @Bind(R.id.tv_pintuan_tip)
    TextView tv_pintuan_tip;
    @Bind(R.id.tv_pintuan_num)
    TextView tv_pintuan_num;

    @Bind(R.id.iv_news_user)
    ImageView iv_news_user;
    @Bind(R.id.iv_place_order)
    ImageView iv_place_order;
    @Bind(R.id.iv_share_more)
    ImageView iv_share_more;

    @Bind(R.id.cycle_viewpager)
    ConvenientBanner cycle_viewpager;
    /**
     * Built afresh in initView and handed to the banner as its pages.
     */
    private List<BannerListData> bannerList;
    //小圆点图片集合
    private int[] indicator = {R.mipmap.page_indicator_unfocused, R.mipmap.page_indicator_focused};

    @Override
    protected int setLayoutId() {
        // The @Bind ids above must all exist in this layout, or binding fails.
        return R.layout.fragment_market2;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        // Registering here lets onEventMainThread receive LoginEvent; EventBus keeps a reference
        // to this fragment until onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Shows an empty name when no user_name has been saved.
        tv_name.setText(PreferencesUtil.getString(getContext(), "user_name", ""));

        cycle_viewpager.setPointViewVisible(false);
        cycle_viewpager.setManualPageable(true);

        //设置支持轮播
        cycle_viewpager.startTurning(3000);
        //设置指示器水平居中
        cycle_viewpager.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //间距
        cycle_viewpager.setMargin();

        cycle_viewpager.setTipViewVisible(true);
        cycle_viewpager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: {
                        intent = new Intent(getActivity(), CreateCollageActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                        break;
                    }
                    case 1: {
                        intent = new Intent(getActivity(), CreateCouponActivity.class);
                        intent.putExtra("type",3);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });

        // Three local images, in this order, become the banner's pages.
        bannerList = new ArrayList<>();
        bannerList.add(new BannerListData(true, R.mipmap.banner_pintuan));
        bannerList.add(new BannerListData(true, R.mipmap.banner_coupon));
        bannerList.add(new BannerListData(true, R.mipmap.banner_tiyan));
        //设置view的每一项和要加载的图片资源
        cycle_viewpager.setPages(
                new CBViewHolderCreator<NetImageLoadHolder>() {
                    @Override
                    public NetImageLoadHolder createHolder() {
                        // Each banner page gets its own holder instance.
                        return new NetImageLoadHolder();
                    }
                }, bannerList);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the statistics current when the user comes back from
        // the activities this fragment opens.
        marketingData();
    }

    /**
     * 数据展示
     */
    private void setData(MarketingData data) {
        int size = data.list.size();
        if (size == 0) {
            tv_tip.setVisibility(View.GONE);
            ll_data.setVisibility(View.GONE);
            sv_data.setVisibility(View.GONE);
        } else if (1 == size) {
            tv_tip.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.VISIBLE);
            sv_data.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.VISIBLE);
            // Slots unused at this size are hidden, so text left over from an earlier, longer
            // response never shows.
            ll_hongbao.setVisibility(View.GONE);
            ll_pintuan.setVisibility(View.GONE);

            MarketingBean bean = data.list.get(0);

            tv_coupon_tip.setText(bean.name);
            // The count text is StringUtil.setPerson applied to num + unit of the same item.
            tv_coupon_num.setText(StringUtil.setPerson(getContext(), bean.num + bean.unit));

        } else if (2 == size) {
            tv_tip.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.VISIBLE);
            sv_data.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.VISIBLE);
            ll_hongbao.setVisibility(View.VISIBLE);
            ll_pintuan.setVisibility(View.GONE);

            MarketingBean bean = data.list.get(0);

            tv_coupon_tip.setText(bean.name);
            tv_coupon_num.setText(StringUtil.setPerson(getContext(), bean.num + bean.unit));

            MarketingBean bean2 = data.list.get(1);

            tv_hongbao_tip.setText(bean2.name);
            tv_hongbao_num.setText(StringUtil.setPerson(getContext(), bean2.num + bean2.unit));

        } else if (3 == size) {
            tv_tip.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.VISIBLE);
            sv_data.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.VISIBLE);
            ll_hongbao.setVisibility(View.VISIBLE);
            ll_pintuan.setVisibility(View.VISIBLE);

            MarketingBean bean = data.list.get(0);

            tv_coupon_tip.setText(bean.name);
            tv_coupon_num.setText(StringUtil.setPerson(getContext(), bean.num + bean.unit));

            MarketingBean bean2 = data.list.get(1);

            tv_hongbao_tip.setText(bean2.name);
            tv_hongbao_num.setText(StringUtil.setPerson(getContext(), bean2.num + bean2.unit));

            MarketingBean bean3 = data.list.get(2);

            tv_pintuan_tip.setText(bean3.name);
            tv_pintuan_num.setText(StringUtil.setPerson(getContext(), bean3.num + bean3.unit));

        } else {
            tv_tip.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
            sv_data.setVisibility(View.VISIBLE);

            // setData runs on every resume and every login, so old rows are removed first; without
            // this, rows from earlier calls would pile up.
            sv_data.removeAllViews();
            for (int i = 0; i < size; i++) {
                MarketingBean bean = data.list.get(i);

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_data, null);
                // This local tv_tip shadows the field of the same name, so inside the loop only
                // the row's own view is changed.
                TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                tv_tip.setText(bean.name);
                tv_num.setText(StringUtil.setPerson(getContext(), bean.num + bean.unit));
                sv_data.addView(view);
            }

        }
    }

    /**
     * 营销活动数据统计
     */
    private void marketingData() {
        // getApiWrapper(true) supplies the request; completion and error both close the network
        // dialog, and an error leaves the views showing whatever they showed before.
        getApiWrapper(true).marketingData(getActivity())
                .subscribe(new Subscriber<MarketingData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(MarketingData marketingData) {
                        // Each emitted response rebuilds the statistics views through setData.
                        setData(marketingData);
                    }
                });
    }


    @OnClick({R.id.tv_faquan, R.id.tv_hongbao, R.id.tv_pintuan, R.id.tv_kanjia, R.id.iv_news_user, R.id.iv_place_order, R.id.iv_share_more,})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_faquan:
                intent = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_hongbao:
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pintuan:
                intent = new Intent(getActivity(), CollageManageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_kanjia:
                intent = new Intent(getActivity(), BargainManageActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_news_user:
                intent = new Intent(getActivity(), CreateCouponActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.iv_place_order:
                intent = new Intent(getActivity(), CreateCouponActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.iv_share_more:
                intent = new Intent(getActivity(), CreateShareActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        marketingData();
        tv_name.setText(PreferencesUtil.getString(getContext(), "user_name", ""));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops LoginEvent delivery and lets EventBus drop the reference taken in
        // initView.
        EventBus.getDefault().unregister(this);
    }
}
