/*
 * Builds a confirm dialog for scan results: builder() inflates it and sizes it to 80% of the
 * screen width. Optional calls then add a title, a name/number pair, and a numeric input field.
 * The buttons react only after setPositiveButton or setNegativeButton attaches the shared click
 * handler. When a ClickListenerInterface is set it receives every button press and the dialog
 * stays open until the caller dismisses it; without one, either button just closes the dialog.
 * With type 2 the confirm press also passes the trimmed input text.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;

public class CustomScanAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView tv_cancel, tv_ok, tv_tip, tv_name, tv_num;
    private EditText et_coupon_num;
    private Display display;
    /**
     * Set by setTitle and read by setLayout when show() runs.
     */
    private boolean showTitle = false;
    private int type;//2代表是需要输入码的

    public CustomScanAlertDialog(Context context, int type) {
        this.context = context;
        this.type = type;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomScanAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_scan_tip, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        et_coupon_num = (EditText) view.findViewById(R.id.et_coupon_num);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        // Sets a numeric keyboard through setRawInputType rather than setInputType.
        et_coupon_num.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Like the other setters, valid only after builder(); the title view becomes visible later, in
     * show().
     */
    public CustomScanAlertDialog setTitle(String title) {
        showTitle = true;
        tv_tip.setText(title);
        return this;
    }

    public CustomScanAlertDialog setContent(String name, String num) {
        tv_name.setVisibility(View.VISIBLE);
        tv_num.setVisibility(View.VISIBLE);
        tv_name.setText(name);
        tv_num.setText(num);
        return this;
    }

    /**
     * Only reveals the field; type 2 reads it on confirm whether or not this was called.
     */
    public CustomScanAlertDialog setEidt() {
        et_coupon_num.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomScanAlertDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * A click handler is attached only here, so a button never configured this way does nothing
     * when pressed.
     */
    public CustomScanAlertDialog setPositiveButton(String text) {
        tv_ok.setText(text);
        tv_ok.setOnClickListener(new clickListener());
        return this;
    }

    public CustomScanAlertDialog setNegativeButton(String text) {
        tv_cancel.setText(text);
        tv_cancel.setOnClickListener(new clickListener());
        return this;
    }

    private class clickListener implements View.OnClickListener {


        public void onClick(View v) {

            switch (v.getId()) {
                // With a listener the dialog is not dismissed here; doCancel must close it if
                // wanted.
                case R.id.tv_cancel:
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doCancel();
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.tv_ok:
                    if (clickListenerInterface != null) {

                        // Type 2 sends the trimmed input, which may be an empty string; this class
                        // does not check it.
                        if (type == 2) {
                            String coupon_num = et_coupon_num.getText().toString().trim();
                            clickListenerInterface.doConfirm(coupon_num);
                        } else {
                            clickListenerInterface.doConfirm();
                        }


                    } else {
                        dismiss();
                    }
                    break;

            }
        }

    }

    /**
     * Only ever shows the title view; it never hides it.
     */
    private void setLayout() {
        if (showTitle) {
            tv_tip.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Implementers must provide both doConfirm overloads; the dialog's type decides which one
     * fires.
     */
    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm();

        void doConfirm(String id);
    }


    /**
     * Null until setClicklistener is called, in which case both buttons fall back to dismiss().
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface thisInterface) {
        this.clickListenerInterface = thisInterface;
    }

}
