/*
 * Repurposes the capture screen for parcel tracking barcodes. onCreate retitles it, hides the tip,
 * record and manual-entry controls, and reshapes the crop frame into a wide, short band. A decoded
 * code arrives at setFinish, which posts it as a LogisticsEvent on the default EventBus and closes
 * the screen. The result therefore reaches whatever subscriber is registered, not the caller
 * through setResult. The coupon lookup, verification and spinner helpers mirror ScanActivity and
 * share the same dialog, code and netDialog fields.
 */
package com.lansavio.tiesimerchant.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.QrCodeData;
import com.lansavio.tiesimerchant.module.event.LogisticsEvent;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomScanAlertDialog;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ScanLogisticsActivity extends CaptureActivity implements CustomScanAlertDialog.ClickListenerInterface{

    /**
     * Assigned only when qrCodeInfo's onNext builds a confirmation dialog.
     */
    CustomScanAlertDialog dialog;
    private String code;
    private WeakReference<Dialog> netDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text fields and scanCropView come from CaptureActivity, so they must be set up by
        // super.onCreate before this point.
        tv_title.setText("快递条码");
        tv_tip2.setText("请将快递单号条码放入框内，即可自动扫描");
        tv_tip.setVisibility(View.INVISIBLE);
        tv_look.setVisibility(View.GONE);
        tv_edit.setVisibility(View.GONE);
        // The frame becomes full-width and 180dp tall, and dip2px converts the dp values to pixels
        // for the current screen.
        scanCropView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(180)));
        // The cast holds because RelativeLayout params were just set, and the margins and
        // centering rule change that same params object.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) scanCropView.getLayoutParams();
        lp.leftMargin= DensityUtil.dip2px(30);
        lp.rightMargin= DensityUtil.dip2px(30);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    @Override
    public void setEdit() {
        super.setEdit();
    }

    @Override
    public void setFinish(String couponCode) {
        code = couponCode;
        // The code is posted before finish(), so subscribers registered elsewhere receive it while
        // this screen closes.
        EventBus.getDefault().post(new LogisticsEvent(code));
        finish();
    }

    /**
     * Left empty because the record shortcut is hidden in onCreate.
     */
    @Override
    public void setLookRecord() {
    }

    @Override
    public void doConfirm() {
    }

    @Override
    public void doCancel() {
        finish();
        dialog.dismiss();
    }

    @Override
    public void doConfirm(String couponNum) {
    }
    /**
     * Same lookup as in ScanActivity: on success it replaces any showing dialog with a type-1
     * confirmation for the code.
     */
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
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new CustomScanAlertDialog(ScanLogisticsActivity.this, 1);
                dialog.setClicklistener(ScanLogisticsActivity.this);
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
        // Verifies the stored code field; on success it reports RESULT_OK (-1), finishes and
        // dismisses the confirmation.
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
                ToastUtil.show(ScanLogisticsActivity.this, "核销成功！\n 相关核销记录请在核销记录列表查看");
                Intent intent = new Intent();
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
        // The spinner is reused while the weak reference still holds it, and rebuilt once it has
        // been cleared.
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
        // Dismisses the spinner only if it exists and is showing, so extra calls are harmless.
        if (netDialog != null && netDialog.get() != null && netDialog.get().isShowing()) {
            netDialog.get().dismiss();
        }
    }
}
