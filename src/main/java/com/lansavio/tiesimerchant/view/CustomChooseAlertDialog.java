/*
 * Presents a full-width sheet of up to three text options plus a cancel row, and reports the
 * chosen option through ClickListenerInterface. builder() inflates the layout, hides options one
 * and three with their divider lines, and wires cancel. setOne(), setTwo() and setThree() then
 * label options, and setOne() and setThree() also reveal theirs. Every row shares one private
 * click handler that dispatches on the view id, calls the matching callback when a listener is
 * registered, and closes the dialog either way.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;

public class CustomChooseAlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView tv_one, tv_two, tv_three, tv_cancel;
    private View line_1, line_2;

    /**
     * Read at click time, so it may be set before or after show(); when it is null, option clicks
     * just dismiss the dialog.
     */
    private ClickListenerInterface clickListenerInterface;

    private boolean showTitle = false;

    public interface ClickListenerInterface {
        void doOne();

        void doTwo();

        void doThree();
    }

    public CustomChooseAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter, show() or dismiss(), because they all use the views and Dialog
     * created here. Unlike options one and three, option two is not hidden here.
     */
    public CustomChooseAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_normal, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_dialog);

        tv_one = (TextView) view.findViewById(R.id.tv_one);
        line_1 = (View) view.findViewById(R.id.line_1);
        tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_three = (TextView) view.findViewById(R.id.tv_three);
        line_2 = (View) view.findViewById(R.id.line_2);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        lLayout_bg.setVisibility(View.VISIBLE);

        tv_one.setVisibility(View.GONE);
        line_1.setVisibility(View.GONE);
        tv_three.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new clickListener());
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The sheet below spans the whole display width (factor 1) and matches its parent's
        // height.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1), LayoutParams.MATCH_PARENT));

        return this;
    }

    public CustomChooseAlertDialog setOne(String title) {
        tv_one.setVisibility(View.VISIBLE);
        line_1.setVisibility(View.VISIBLE);
        tv_one.setOnClickListener(new clickListener());
        tv_one.setText(title);
        return this;
    }

    public CustomChooseAlertDialog setThree(String title) {
        tv_three.setVisibility(View.VISIBLE);
        line_2.setVisibility(View.VISIBLE);
        tv_three.setOnClickListener(new clickListener());
        tv_three.setText(title);
        return this;
    }

    /**
     * Besides labelling option two, this hides option three and its divider, so setThree() must be
     * called after it to show both.
     */
    public CustomChooseAlertDialog setTwo(String title) {
        tv_three.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        tv_two.setText(title);
        tv_two.setOnClickListener(new clickListener());
        return this;
    }

    public CustomChooseAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Re-registers the shared handler, which dismisses on the cancel id; builder() already
     * registered it, so in effect only the text changes.
     */
    public CustomChooseAlertDialog setNegativeButton(String text) {
        tv_cancel.setText(text);
        tv_cancel.setOnClickListener(new clickListener());
        return this;
    }

    /**
     * Hides the cancel row; the dialog can then close only through an option click or the Dialog's
     * own cancel behaviour.
     */
    public CustomChooseAlertDialog setHaddenCancel() {
        tv_cancel.setVisibility(View.GONE);
        return this;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * A new instance is made for each view, but instances hold no state and read the outer
     * listener field, so they behave alike. Ids that match no case are ignored.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_one:
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doOne();
                        dismiss();
                    } else {
                        dismiss();
                    }
                    break;

                case R.id.tv_two:
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doTwo();
                        dismiss();
                    } else {
                        dismiss();
                    }
                    break;

                case R.id.tv_three:
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doThree();
                        dismiss();
                    } else {
                        dismiss();
                    }
                    break;

                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }
    }
}
