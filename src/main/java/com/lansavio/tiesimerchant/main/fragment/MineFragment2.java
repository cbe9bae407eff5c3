/*
 * Shows the merchant's profile page. Each time the fragment resumes, or a LoginEvent arrives,
 * profileInfo requests the profile and fills the bound labels, the logo and the visibility of the
 * trade-settings row. The response is also cached in openPay, editable and phone, which onClick
 * later passes as extras when it opens the settings or qualification screens, so those extras keep
 * their defaults until a first response arrives. onClick dispatches every bound tap by view id to
 * a screen, a dial dialog or the logout sequence. EventBus registration starts in initView and
 * ends in onDestroy.
 */
package com.lansavio.tiesimerchant.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.ProfileInfoData;
import com.lansavio.tiesimerchant.module.event.LoginEvent;
import com.lansavio.tiesimerchant.my.BindingAppletActivity;
import com.lansavio.tiesimerchant.my.DealSetActivity;
import com.lansavio.tiesimerchant.my.LoginActivity;
import com.lansavio.tiesimerchant.my.MyAptitudeActivity;
import com.lansavio.tiesimerchant.my.SettingActivity;
import com.lansavio.tiesimerchant.my.WorkSetActivity;
import com.lansavio.tiesimerchant.receiver.TagAliasOperatorHelper;
import com.lansavio.tiesimerchant.store.EditStoreActivity;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.view.CircleImageView;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MineFragment2 extends BaseFragment {
    @Bind(R.id.tv_kefu)
    TextView tv_kefu;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.ll_store)
    LinearLayout ll_store;
    @Bind(R.id.ll_bangding)
    LinearLayout ll_bangding;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.ll_zizhi)
    LinearLayout ll_zizhi;
    @Bind(R.id.tv_zizhi_status)
    TextView tv_zizhi_status;
    @Bind(R.id.ll_deal)
    LinearLayout ll_deal;
    @Bind(R.id.ll_work)
    LinearLayout ll_work;

    /**
     * Copied from the last profile response and false until one arrives; both are sent to the
     * qualification screen.
     */
    private boolean openPay;
    private boolean editable;
    /**
     * Null until profileInfo receives data; it is passed to the settings screen and shown in
     * tv_phone.
     */
    private String phone;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine2;
    }

    /**
     * Registration here pairs with the unregister in onDestroy; without it onEventMainThread never
     * receives a LoginEvent.
     */
    @Override
    protected void initView(View contentView) throws Exception {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the profile on every resume, so the page is refreshed whenever it becomes visible
     * again, for example after another screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        profileInfo();
    }

    @OnClick({R.id.iv_head, R.id.tv_name, R.id.tv_phone, R.id.ll_zizhi, R.id.tv_kefu, R.id.ll_store, R.id.ll_deal, R.id.ll_work, R.id.ll_bangding, R.id.btn_quit})
    void onClick(View view) {
        switch (view.getId()) {
            // The avatar, name and phone cases fall through to one branch, so all three open the
            // settings screen with the cached phone.
            case R.id.iv_head:
            case R.id.tv_name://跳转到设置界面
            case R.id.tv_phone:
                intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.ll_zizhi:
                intent = new Intent(getActivity(), MyAptitudeActivity.class);
                intent.putExtra("openPay", openPay);
                intent.putExtra("is_edit", editable);
                startActivity(intent);
                break;
            case R.id.tv_kefu:
                // The dial intent fires only from the positive button. ACTION_DIAL opens the
                // dialer with the fixed tel: number filled in but does not place the call, so no
                // call permission is needed.
                new CustomAlertDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "010-55501234");
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .setTitle("确定要拨打客服电话？")
                        .show();
                break;
            case R.id.ll_store://门店管理
                intent = new Intent(getActivity(), EditStoreActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deal://交易设置
                intent = new Intent(getActivity(), DealSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_work://营业时间
                intent = new Intent(getActivity(), WorkSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bangding://绑定第三方
                intent = new Intent(getActivity(), BindingAppletActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            // Logout opens the login screen first, then clears the login flag and the token.
            case R.id.btn_quit://退出登录
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                PreferencesUtil.putBoolean(getActivity(), "is_login", false);
                PreferencesUtil.putString(getActivity(), "user_token", "");

                // The stored id is read before it is reset, so the alias built from it names the
                // current merchant; it is 0 when none is saved. The id is also narrowed to int for
                // handleAction.
                long merchantId = PreferencesUtil.getLong(getActivity(), "user_id", 0);
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                //删除别名
                tagAliasBean.action = 3;
                tagAliasBean.alias = String.valueOf(merchantId);
                tagAliasBean.isAliasAction = true;
                TagAliasOperatorHelper.getInstance().handleAction(getActivity(),(int)merchantId, tagAliasBean);
                // Reset last, after the alias request has been built from the old value.
                PreferencesUtil.putLong(getActivity(), "user_id", 0);

                break;

            default:
                break;
        }
    }

    /**
     * Fetches the profile through the API wrapper. Both completion and error close the network
     * dialog, and on error the labels and cached fields keep their previous values.
     */
    private void profileInfo() {
        getApiWrapper(true)
                .profileInfo(getActivity())
                .subscribe(new Subscriber<ProfileInfoData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                    }

                    @Override
                    public void onNext(ProfileInfoData profileInfoData) {
                        // Cached before the views are updated, so later taps send the latest
                        // values.
                        openPay = profileInfoData.isOpenPay();
                        editable = profileInfoData.isEditable();
                        phone = profileInfoData.getMobile();

                        if (profileInfoData.isBindMp()) {//绑定
                            tv_status.setText("已绑定");
                        } else {
                            tv_status.setText("未绑定");
                        }

                        if (profileInfoData.isDeliverySetDisplay()) {//显示交易设置
                            ll_deal.setVisibility(View.VISIBLE);
                        } else {
                            ll_deal.setVisibility(View.GONE);
                        }

                        // Appends " >" to the server status, so a status of "X" is shown as "X >".
                        tv_zizhi_status.setText(profileInfoData.getStatus() + " >");
                        tv_name.setText(profileInfoData.getMerchantName());
                        // Formats the all_account string resource with the phone as its argument.
                        tv_phone.setText(getResources().getString(R.string.all_account, phone));
                        // Passes the launcher icon as the default image for the logo load.
                        GlideImageLoaderUtil.displayImage(profileInfoData.getLogoUrl(), iv_head, R.mipmap.ic_launcher);

                    }
                });
    }

    /**
     * Runs on the main thread because it touches views. The row visibility set here from
     * merchantType is replaced by the isDeliverySetDisplay check in profileInfo if that response
     * arrives afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        //当登录消息到来，刷新资料并按商户类型显示交易设置入口
        profileInfo();
        if (4 == TieSiMerchantApplication.merchantType()) {
            ll_deal.setVisibility(View.VISIBLE);
        } else {
            ll_deal.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters after super so the fragment stops receiving LoginEvent once destroyed; skipping
     * this would leave the fragment referenced by the bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
