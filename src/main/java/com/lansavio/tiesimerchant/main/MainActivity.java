/*
 * Hosts three bottom-navigation tabs, each a fragment stacked in fl_content, switched by showing
 * one and hiding the others. A hidden tip panel appears when a sticky RejectMsgEvent arrives on
 * the default EventBus. At start it fetches version info. A "soft" or "hard" update type brings up
 * a dialog whose confirm checks the storage read permission, then starts DownLoadService with the
 * update URL. The URL is kept in a field so EasyPermissions can resume the download after a grant.
 */
package com.lansavio.tiesimerchant.main;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.main.fragment.MainFragment2;
import com.lansavio.tiesimerchant.main.fragment.MarketFragment2;
import com.lansavio.tiesimerchant.main.fragment.MineFragment2;
import com.lansavio.tiesimerchant.module.VersionInfo;
import com.lansavio.tiesimerchant.module.event.RejectMsgEvent;
import com.lansavio.tiesimerchant.my.MyAptitudeActivity;
import com.lansavio.tiesimerchant.service.DownLoadService;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.DoubleClickExitUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.view.CustomVersionUpdateAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class MainActivity extends BaseActivity {

    @Bind(R.id.rl_tip)
    RelativeLayout rl_tip;
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    @Bind(R.id.fl_content)
    FrameLayout fl_content;

    @Bind(R.id.ll_navigation_main)
    LinearLayout ll_navigation_main;
    @Bind(R.id.iv_navigation_main)
    ImageView iv_navigation_main;
    @Bind(R.id.tv_navigation_main)
    TextView tv_navigation_main;

    @Bind(R.id.ll_navigation_market)
    LinearLayout ll_navigation_market;
    @Bind(R.id.iv_navigation_market)
    ImageView iv_navigation_market;
    @Bind(R.id.tv_navigation_market)
    TextView tv_navigation_market;

    @Bind(R.id.ll_navigation_mine)
    LinearLayout ll_navigation_mine;
    @Bind(R.id.iv_navigation_mine)
    ImageView iv_navigation_mine;
    @Bind(R.id.tv_navigation_mine)
    TextView tv_navigation_mine;

    private DoubleClickExitUtil doubleClickExitUtil;
    private FragmentManager fragmentManager;
    /**
     * Begun in initView and committed by setDefaultFragment. onTabItemSelected replaces it on
     * every tab change, because a committed transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Filled by setDefaultFragment and required to be non-null before any tab is selected, since
     * onTabItemSelected hides all three unconditionally.
     */
    private MineFragment2 mineFragment;
    private MainFragment2 mainFragment;
    private MarketFragment2 marketFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Registering here lets a RejectMsgEvent posted as sticky before this activity existed
        // still reach onEventMainThread.
        EventBus.getDefault().register(this);
        doubleClickExitUtil = new DoubleClickExitUtil(this);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        setDefaultFragment();
    }

    @Override
    protected void initData() {
        getVersion();
    }

    private void getVersion() {
        // Sends the platform name and the current app version. Each VersionInfo received goes to
        // showDialogUpdate, which decides from its update type whether anything appears.
        getApiWrapper(false).getVersion(this, "android", DensityUtil.getVersion(this)).subscribe(new Subscriber<VersionInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VersionInfo versionInfo) {
                String updatetype = versionInfo.getUpdatetype();
                showDialogUpdate(versionInfo.getVersionDesc(), updatetype, versionInfo.getUpdateUrl());
            }
        });
    }

    /**
     * is_force picks the dialog. "soft" offers confirm and cancel and dismisses on confirm; "hard"
     * offers confirm only and stays open afterwards. Any other value, null included, shows
     * nothing.
     */
    private void showDialogUpdate(String updateTip, String is_force, final String loadUrl) {
        final CustomVersionUpdateAlertDialog dialog = new CustomVersionUpdateAlertDialog(this);
        if ("soft".equals(is_force)) {
            dialog.builder()
                    .setTitle("版本更新")
                    .setMsg(updateTip)
                    .setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestExternalStorage(loadUrl);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else if ("hard".equals(is_force)) {
            dialog.builder()
                    .setTitle("版本更新")
                    .setMsg(updateTip)
                    .setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestExternalStorage(loadUrl);
                        }
                    })
                    .show();
        }
    }


    private static final int RC_EXTERNAL_STORAGE = 4;
    /**
     * Last requested update URL, kept for the parameterless overload to resume with once
     * permission is granted.
     */
    private String loadUrl;

    // EasyPermissions runs only parameterless methods once the permission is granted.
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    private void requestExternalStorage() {
        requestExternalStorage(loadUrl);
    }

    private void requestExternalStorage(String loadUrl) {
        // Stored before the check so the URL is still known when the permission dialog interrupts
        // this call.
        this.loadUrl = loadUrl;
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            DownLoadService.startService(this, loadUrl);
            Toast.makeText(this, "为方便您的使用，已开启后台下载", Toast.LENGTH_LONG).show();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.read_storage_error),
                    RC_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding here lets EasyPermissions match request code 4 and run the annotated overload
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.ll_navigation_main, R.id.ll_navigation_market, R.id.ll_navigation_mine, R.id.rl_tip, R.id.btn_cancel, R.id.btn_ok})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tip:
            case R.id.btn_cancel:
                rl_tip.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                rl_tip.setVisibility(View.GONE);
                // Hides the tip, then opens MyAptitudeActivity with openPay and is_edit both true.
                intent = new Intent(this, MyAptitudeActivity.class);
                intent.putExtra("openPay",true);
                intent.putExtra("is_edit",true);
                startActivity(intent);
                break;
            // Tabs use indexes 0, 2 and 3, the only cases onTabItemSelected handles.
            case R.id.ll_navigation_main:
                onTabItemSelected(0);
                break;
            case R.id.ll_navigation_market:
                onTabItemSelected(2);
                break;
            case R.id.ll_navigation_mine:
                onTabItemSelected(3);
                break;
        }
    }

    /**
     * Looks fragments up by tag first. When the manager already holds them, as after recreation,
     * they are reused rather than added a second time.
     */
    private void setDefaultFragment() {
        tv_navigation_main.setEnabled(true);
        iv_navigation_main.setEnabled(true);
        tv_navigation_market.setEnabled(false);
        iv_navigation_market.setEnabled(false);
        iv_navigation_mine.setEnabled(false);
        tv_navigation_mine.setEnabled(false);
        mainFragment = (MainFragment2) fragmentManager.findFragmentByTag("main");
        marketFragment = (MarketFragment2) fragmentManager.findFragmentByTag("market");
        mineFragment = (MineFragment2) fragmentManager.findFragmentByTag("mine");
        if (mainFragment == null) {
            mainFragment = new MainFragment2();
            fragmentTransaction.add(R.id.fl_content, mainFragment, "main");
        }
        if (marketFragment == null) {
            marketFragment = new MarketFragment2();
            fragmentTransaction.add(R.id.fl_content, marketFragment, "market");
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment2();
            fragmentTransaction.add(R.id.fl_content, mineFragment, "mine");
        }
        // Starts on the main tab, matching the enabled states set above. The adds and the show and
        // hide calls go out together in this single commit.
        fragmentTransaction.show(mainFragment);
        fragmentTransaction.hide(mineFragment);
        fragmentTransaction.hide(marketFragment);
        fragmentTransaction.commit();
    }

    /**
     * Disables every icon and label and hides all fragments, then re-enables and shows only the
     * chosen tab. For example, 2 leaves only the market icon and label enabled and marketFragment
     * visible. A value without a case leaves everything disabled and hidden.
     */
    private void onTabItemSelected(int position) {
        tv_navigation_main.setEnabled(false);
        iv_navigation_main.setEnabled(false);
        tv_navigation_market.setEnabled(false);
        iv_navigation_market.setEnabled(false);
        iv_navigation_mine.setEnabled(false);
        tv_navigation_mine.setEnabled(false);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mineFragment);
        fragmentTransaction.hide(marketFragment);
        fragmentTransaction.hide(mainFragment);
        switch (position) {
            case 0:
                iv_navigation_main.setEnabled(true);
                tv_navigation_main.setEnabled(true);
                fragmentTransaction.show(mainFragment);
                break;
            case 2:
                iv_navigation_market.setEnabled(true);
                tv_navigation_market.setEnabled(true);
                fragmentTransaction.show(marketFragment);
                break;
            case 3:
                iv_navigation_mine.setEnabled(true);
                tv_navigation_mine.setEnabled(true);
                fragmentTransaction.show(mineFragment);
                break;
        }
        // Allows a tap landing after state was saved to still switch tabs instead of throwing,
        // though the switch may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Sticky delivery on the main thread shows the latest RejectMsgEvent even if posted before
     * registration, and lets views be touched directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RejectMsgEvent event) {
        LogUtils.e(event.getRejectMsg());
        rl_tip.setVisibility(View.VISIBLE);
        tv_result.setText(event.getRejectMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only RejectMsgEvent, so an old reject
        // message is not redelivered at the next registration.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to doubleClickExitUtil, whose return value decides whether the key counts
        // as handled. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return doubleClickExitUtil.onKeyDown(keyCode, event);
        else
            return super.onKeyDown(keyCode, event);
    }
}
