/*
 * Builds a centred alert dialog with an optional title, message and one or two buttons through
 * chained setters. builder() must run first, because it inflates the layout and creates the Dialog
 * that every setter, show() and dismiss() dereference. The button and title setters only record
 * what was requested in flags. show() calls setLayout(), which turns those flags into visibility,
 * and then displays the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;

public class CustomAlertDialog2 {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView tv_tip, tv_content;
    private Button btn_ok, btn_cancel;
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public CustomAlertDialog2(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomAlertDialog2 builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_alert_custom2, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The card below is 85% of the display width, truncated to int, so a 1080 px wide display
        // gives 918 px; its height follows the content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));

        return this;
    }

    public CustomAlertDialog2 setTitle(String title) {
        showTitle = true;
        tv_tip.setText(title);
        return this;
    }

    /**
     * Only colour and size are applied; setTextSize(int) reads the size in scaled pixels.
     */
    public CustomAlertDialog2 setTitleSize(Context conext, int color, int size) {
        tv_tip.setTextColor(color);
        tv_tip.setTextSize(size);
        return this;
    }

    public CustomAlertDialog2 setContent(String content) {
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
        return this;
    }

    public CustomAlertDialog2 setContent(int content) {
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
        return this;
    }

    public CustomAlertDialog2 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * With a listener, the dialog closes after the click only when is_diss is true, so the
     * listener can keep it open; with no listener, the button always closes it. This also flags
     * the OK button to be made visible by setLayout().
     */
    public CustomAlertDialog2 setPositiveButton(String text,
                                                final boolean is_diss, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_ok.setText(text);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                    if (is_diss) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Unlike the positive button, this one always dismisses after the listener runs. It also makes
     * the cancel button visible at once rather than in setLayout().
     */
    public CustomAlertDialog2 setNegativeButton(String text,
                                                final View.OnClickListener listener) {
        showNegBtn = true;
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setText(text);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Runs on every show(). When neither button was configured, the OK button is shown with its
     * layout text and a handler that only dismisses, so a dialog built without buttons can still
     * be closed.
     */
    private void setLayout() {

        if (showTitle) {
            tv_tip.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btn_ok.setVisibility(View.VISIBLE);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btn_ok.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_ok.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
