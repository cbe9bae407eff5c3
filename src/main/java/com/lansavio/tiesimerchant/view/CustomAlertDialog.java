/*
 * Builds a chained confirm dialog from a layout: builder() inflates the view, wires a default
 * close on confirm and sizes the card, then setters fill title, content and buttons before show().
 * Every setter uses views or the dialog created in builder(), so calling one before it throws
 * NullPointerException. Title and content are made visible only when set, and the cancel button
 * only through setNegativeButton.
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

/**
 * Chained confirm dialog: title, optional content, cancel and confirm buttons. builder() must be
 * called first.
 */
public class CustomAlertDialog {

    private Context context;
    /**
     * Created in builder(); null until then, so show(), dismiss() and setCancelable all depend on
     * builder() having run.
     */
    private Dialog dialog;
    /**
     * Read once in the constructor and used by builder() to work out the dialog width.
     */
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView tv_title, tv_content;
    private Button btn_ok, btn_cancel;

    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomAlertDialog builder() {
        // Inflated with no parent, so the root's layout params from XML are not applied; the card
        // width is set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // Without setPositiveButton the confirm button just closes the dialog.
        btn_ok.setOnClickListener(new View.OnClickListener() {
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

    public CustomAlertDialog setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public CustomAlertDialog setContent(CharSequence content) {
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
        return this;
    }

    /**
     * Takes a string resource id, which setText resolves to text; it is not a number to display.
     */
    public CustomAlertDialog setContent(int content) {
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
        return this;
    }

    /**
     * Controls whether the back key closes the dialog.
     */
    public CustomAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * With a listener the dialog closes after it only when is_diss is true; with a null listener
     * the click always closes it.
     */
    public CustomAlertDialog setPositiveButton(String text, final boolean is_diss,
                                               final View.OnClickListener listener) {
        btn_ok.setText(text);
        // Replaces the default close listener set in builder().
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
     * Cancel runs the listener if any, then closes the dialog.
     */
    public CustomAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setText(text);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * The same dialog and views are reused on every show(), so text set earlier stays until set
     * again.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
