/*
 * Splash screen that checks three storage and phone-state permissions, asks the server for route
 * data and forwards the user to the right screen. initData either routes at once or shows a
 * non-cancelable dialog whose button opens the app's system settings page under request code 666,
 * and onActivityResult routes if the permissions are granted on return. enter() saves the route
 * fields to preferences, binds a push alias to the stored user id and picks the next screen after
 * one second.
 */
package com.lansavio.tiesimerchant.welcome;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.main.MainActivity;
import com.lansavio.tiesimerchant.module.RouteData;
import com.lansavio.tiesimerchant.module.event.RejectMsgEvent;
import com.lansavio.tiesimerchant.my.BasicDataActivity;
import com.lansavio.tiesimerchant.my.LoginActivity;
import com.lansavio.tiesimerchant.receiver.TagAliasOperatorHelper;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private CustomAlertDialog dialog;
    /**
     * Checked as a group: hasPermissions is true only when all three are granted, so one missing
     * permission shows the dialog.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int setLayoutId() {
        return R.layout.welcome_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        if (!EasyPermissions.hasPermissions(this, perms)) {
            initDialog();
            dialog.show();
        } else {
            route();
        }
    }

    private void route() {
        getApiWrapper(false).route(this).subscribe(new Subscriber<RouteData>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed route request ends at the login screen whatever the saved login state,
                // and finish() removes the splash from the back stack.
                intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNext(RouteData routeData) {
                enter(routeData);
            }
        });
    }

    private void enter(final RouteData routeData) {
        // cutPic is stored only when present, so a null value leaves any earlier saved map in
        // place.
        if (routeData.getCutPic() != null) {
            PreferencesUtil.putMap(WelcomeActivity.this, "cutPic", routeData.getCutPic());
        }
        PreferencesUtil.putBoolean(WelcomeActivity.this, "bindMp", routeData.isBindMp());
        PreferencesUtil.putBoolean(WelcomeActivity.this, "openPay", routeData.isOpenPay());
        PreferencesUtil.putString(WelcomeActivity.this, "merchant_type", routeData.getMerchantType());
        PreferencesUtil.putString(WelcomeActivity.this, "aliStsService", routeData.getAliStsService());
        PreferencesUtil.putString(WelcomeActivity.this, "aliBucket", routeData.getAliBucket());
        PreferencesUtil.putString(WelcomeActivity.this, "aliEndPoint", routeData.getAliEndPoint());

        // With no stored user id the default 0 is used, so the alias becomes "0".
        long userId = PreferencesUtil.getLong(WelcomeActivity.this, "user_id", 0l);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.alias = String.valueOf(userId);
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), (int) userId, tagAliasBean);
        // Navigation waits 1000 ms, so the splash stays visible for one second after the route
        // data arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Logged-in users go by pageRoute: "apply" opens basic data, "reject" opens the
                // main screen with the reject message, and any other value, including null, opens
                // the main screen; logged-out users go to login.
                if (TieSiMerchantApplication.isLogin()) {
                    if ("apply".equals(routeData.getPageRoute())) {
                        intent = new Intent(mContext, BasicDataActivity.class);
                    } else if ("reject".equals(routeData.getPageRoute())) {
                        intent = new Intent(mContext, MainActivity.class);
                        // Posted sticky so a subscriber that registers after MainActivity starts
                        // still receives the reject message.
                        EventBus.getDefault().postSticky(new RejectMsgEvent(routeData.getRejectMsg()));
                    } else {
                        intent = new Intent(mContext, MainActivity.class);
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        route();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, WelcomeActivity.this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Both a permanent denial and a still-missing permission lead to the same settings dialog;
        // route() runs only from the granted and settings-return paths.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            initDialog();
            dialog.show();

        } else if (!EasyPermissions.hasPermissions(this, this.perms)) {
            initDialog();
            dialog.show();
        }
    }

    private void initDialog() {
        dialog = new CustomAlertDialog(this).builder().setCancelable(false).setPositiveButton("确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open this app's settings page so the user can grant the permissions
                Intent localIntent = new Intent();
                // The branches cover every SDK level: 9 and up use the app details action with a
                // package URI, 8 and below open the settings details class with the package name
                // as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                // Request code 666 must match the check in onActivityResult, which is how the
                // return from settings is recognised.
                startActivityForResult(localIntent, 666);
            }
        }).setContent(Html.fromHtml(getResources().getString(R.string.power_error_tip))).setTitle("权限申请");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from settings, routing runs only if all three permissions are now granted;
        // otherwise nothing here reacts.
        if (requestCode == 666) {
            if (EasyPermissions.hasPermissions(this, this.perms)) {
                route();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
