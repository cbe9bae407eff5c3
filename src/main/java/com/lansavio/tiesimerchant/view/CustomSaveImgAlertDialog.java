/*
 * Shows a poster loaded from a URL with save and cancel: the constructor keeps the URL, and
 * builder() inflates the layout, starts loading the image through GlideImageLoaderUtil, wires both
 * buttons and sizes the dialog. Save calls the listener, if any, and then closes; cancel only
 * closes.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

/**
 * Shows an activity poster with a save button. builder() must run before any setter; the save
 * button calls doConfirm and then dismisses.
 */
public class CustomSaveImgAlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    /**
     * Fixed at construction and loaded once in builder(); there is no setter, so another poster
     * needs another dialog.
     */
    private String picUrl;
    private LinearLayout lLayout_bg;
    private ImageView iv_img;
    private Button btn_save;
    private TextView tv_cancel;

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();
    }

    public CustomSaveImgAlertDialog(Context context, String picUrl) {
        this.context = context;
        this.picUrl = picUrl;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomSaveImgAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_save_img, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Loading starts when builder() runs, before show(), so the image may already be in place
        // when the dialog appears.
        GlideImageLoaderUtil.displayImage(picUrl, iv_img);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
                dismiss();
            }
        });
        // Cancel only closes and never calls the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85% of the display, e.g. 1080 px gives 918 px; height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CustomSaveImgAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Checked at click time, so it may be set before or after builder().
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
