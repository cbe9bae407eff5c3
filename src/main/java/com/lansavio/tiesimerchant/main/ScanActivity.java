/*
 * Extends the ZXing capture screen to redeem coupon codes. A scanned code arrives through
 * setFinish, and a typed one through doConfirm(String). Either way it is stored in code and passed
 * to qrCodeInfo, whose result replaces the open dialog with a type-1 confirmation dialog. The
 * no-argument doConfirm then verifies the stored code via qrCodeVerify and finishes with
 * RESULT_OK. The dialog field, code and the weak netDialog spinner are shared state across these
 * callbacks, so code must be set before doConfirm() runs.
 */
package com.lansavio.tiesimerchant.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.QrCodeData;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomScanAlertDialog;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public class ScanActivity extends CaptureActivity implements CustomScanAlertDialog.ClickListenerInterface{

    /**
     * Holds whichever alert is current: the type-2 entry dialog from setEdit or the type-1
     * confirmation from qrCodeInfo. It is replaced on each lookup, and doCancel and a successful
     * verification dismiss it.
     */
    CustomScanAlertDialog dialog;
    /**
     * Set by setFinish or doConfirm(String) before the lookup, so qrCodeVerify later sends exactly
     * the code the user confirmed.
     */
    private String code;
    /**
     * Weak, so this reference alone does not keep the spinner alive; once it is cleared,
     * showNetDialog builds a new one.
     */
    private WeakReference<Dialog> netDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setEdit() {
        super.setEdit();
        // Type 2 with setEidt builds the manual-entry dialog, whose confirm input reaches
        // doConfirm(String) through this activity as listener.
        dialog = new CustomScanAlertDialog(this, 2);
        dialog.setClicklistener(this);
        dialog.builder()
                .setTitle("输入券号进行核销").setCancelable(false)
                .setEidt()
                .setNegativeButton("取消").setPositiveButton("确认")
                .show();
    }

    @Override
    public void setFinish(String couponCode) {
        // A scanned code skips showNetDialog, and closeNetDialog in the callbacks then simply does
        // nothing.
        code = couponCode;
        qrCodeInfo(couponCode);
    }

    @Override
    public void setLookRecord() {
        // Finishing after launching the list removes the scanner from the back stack, so leaving
        // the records does not return here.
        Intent intent = new Intent(this, ScanListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void doConfirm() {
        qrCodeVerify();
    }

    @Override
    public void doCancel() {
        finish();
        dialog.dismiss();
    }

    @Override
    public void doConfirm(String couponNum) {
        // Null or empty input only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(couponNum)) {
            ToastUtil.showToast("请输入券号");
        } else {
            // This spinner is closed by qrCodeInfo's onCompleted or onError.
            showNetDialog();
            code = couponNum;
            qrCodeInfo(code);
        }
    }
    private void qrCodeInfo(String qrCode) {
        ApiWrapper.getInstance().qrCodeInfo(this, qrCode).subscribe(new Subscriber<QrCodeData>() {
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
            public void onNext(QrCodeData qrCodeData) {
                // The previous dialog, such as the entry dialog, is dismissed before the field is
                // overwritten, so only one alert stays on screen.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The confirmation shows the code type description in the title and the code name
                // plus the code itself as content.
                dialog = new CustomScanAlertDialog(ScanActivity.this, 1);
                dialog.setClicklistener(ScanActivity.this);
                dialog.builder()
                        .setTitle("确认核销" + qrCodeData.getCodeTypeDes()).setCancelable(false)
                        .setContent(qrCodeData.getCodeName(), "券号：" + qrCode)
                        .setNegativeButton("取消").setPositiveButton("核销")
                        .show();

            }
        });
    }
    /**
     * 扫码数据确认核销
     *
     */
    private void qrCodeVerify() {
        // Sends the field code rather than a parameter, so it verifies whatever the last lookup
        // stored.
        ApiWrapper.getInstance().qrCodeVerify(this, code).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                ToastUtil.show(ScanActivity.this, "核销成功！\n 相关核销记录请在核销记录列表查看");
                Intent intent = new Intent();
                // -1 equals Activity.RESULT_OK, which tells the caller that the redemption
                // succeeded.
                setResult(-1, intent);
                finish();
                dialog.dismiss();
            }
        });
    }
    /**
     * 显示圈--圈
     */
    public void showNetDialog() {
        // An existing spinner is reused and shown only if hidden, so repeated calls never stack
        // dialogs.
        if (null != netDialog && null != netDialog.get()) {
            if (!netDialog.get().isShowing()) {
                netDialog.get().show();
            }
        } else {
            Dialog dialog = new Dialog(this, R.style.NormalDialog);
            LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.item_progress_dialog, null);
            dialog.setContentView(ll);
            dialog.show();
            netDialog = new WeakReference<>(dialog);
        }
    }

    /**
     * 关闭圈--圈
     */
    public void closeNetDialog() {
        // Does nothing when no spinner was created, the reference was cleared, or it is already
        // hidden.
        if (netDialog != null && netDialog.get() != null && netDialog.get().isShowing()) {
            netDialog.get().dismiss();
        }
    }
}
