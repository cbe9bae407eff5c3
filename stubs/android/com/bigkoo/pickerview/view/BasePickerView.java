/*
 * Stand-in for PickerView's picker shell (com.contrarywind:Android-PickerView), which no registry
 * here serves: a dialog with a title bar (取消 / title / 确定, tagged "cancel", "title",
 * "submit") over a row of WheelViews (tagged by the subclass). Confirm reports the choice and
 * closes; cancel closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    private final LinearLayout wheelsLayout;
    private View clickView;

    public BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = titleButton("取消", options.cancelColor, "cancel");
        TextView title = new TextView(context);
        title.setTag("title");
        title.setText(options.titleText);
        title.setTextColor(0xFF000000);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = titleButton("确定", options.submitColor, "submit");
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        FrameLayout rootView = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Every picker shows in this Dialog, whatever isDialog says; when isDialog is false, the
        // library's picker attaches its view to the activity's root view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(clickView);
                dismiss();
            }
        });
    }

    private TextView titleButton(String text, int color, String tag) {
        TextView button = new TextView(context);
        button.setTag(tag);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, 0, pad, 0);
        return button;
    }

    /**
     * Adds one wheel column, its unit (if any) above it or after every row.
     */
    protected WheelView addWheel(String tag, String label) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        WheelView wheel = new WheelView(context);
        wheel.setTag(tag);
        wheel.setDivider(new ColorDrawable(mPickerOptions.dividerColor));
        wheel.setDividerHeight(1);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setTextSize(mPickerOptions.contentTextSize);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        // With isCenterLabel, the unit becomes a text header above the wheel; the library instead
        // draws it beside the selected row only.
        if (label != null && mPickerOptions.isCenterLabel) {
            TextView header = new TextView(context);
            header.setText(label);
            header.setGravity(Gravity.CENTER);
            header.setTextColor(mPickerOptions.textColorCenter);
            column.addView(header);
        } else {
            wheel.setLabel(label);
        }
        column.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wheelsLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    /**
     * Confirm was pressed: report the wheels' choice. v is the view given to show(View).
     */
    protected abstract void onSubmit(View v);

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void show() {
        show(null);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * The picker's dialog when built with isDialog(true); null otherwise.
     */
    public Dialog getDialog() {
        // So isDialog only decides what this getter returns, not how the picker is shown.
        return mPickerOptions.isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
