/*
 * Base screen that runs a fixed start-up order: it sets the layout from setLayoutId, optionally
 * calls initWindow, registers itself with ActivityManagerUtil, binds ButterKnife fields, then
 * calls initTitleBar, initView and initData. Subclasses supply the layout and the two init steps.
 * Each activity shares one loading dialog: getApiWrapper(true) or showNetDialog shows it, and
 * closeNetDialog hides it. onDestroy undoes all of this.
 */
package com.lansavio.tiesimerchant.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.utils.ActivityManagerUtil;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Intent intent;
    /**
     * Posted Runnables run on the main thread. onDestroy removes every pending one, so none runs
     * after the screen is gone.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly, so the dialog is reused while it lives; once it is collected, showNetDialog
     * builds a new one.
     */
    private WeakReference<Dialog> netDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayoutId());
        if (isInitWindow()) {
            initWindow();
        }
        ActivityManagerUtil.create().addActivity(this);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // content just set; initView and initData can then use the bound fields.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initData();
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean isInitWindow() {
        return false;
    }

    protected void initWindow() {
    }

    protected void initTitleBar() {
    }

    protected ApiWrapper getApiWrapper(boolean showLoading) {
        if (showLoading) {
            showNetDialog();
        }
        return ApiWrapper.getInstance();
    }

    /**
     * 显示圈--圈
     */
    public void showNetDialog() {
        // Repeated calls reuse the one dialog and only show it when it is hidden, so loading
        // circles never stack.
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
    protected void closeNetDialog() {
        // Does nothing when no dialog was made, it has been collected, or it is already hidden.
        if (netDialog != null && netDialog.get() != null && netDialog.get().isShowing()) {
            netDialog.get().dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here, while its window still exists.
        closeNetDialog();
        handler.removeCallbacksAndMessages(null);
        ActivityManagerUtil.create().removeActivity(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
