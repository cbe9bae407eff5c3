/*
 * Builds and shows an update prompt in a Dialog through chained setters that each return the same
 * instance. The constructor only keeps the context and the default display. builder() inflates the
 * layout, fills every view field and creates the Dialog, so every other method uses fields that
 * stay null until builder() has run. The two buttons close differently: confirm dismisses only
 * when given no listener, while cancel always dismisses after its listener.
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
 * Chained update prompt: title, update notes, confirm and an optional cancel. builder() must be
 * called first. A confirm button with a listener leaves the dialog open (a forced update).
 */
public class CustomVersionUpdateAlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView tv_title, tv_msg;
    private Button btn_pos, btn_neg;
    private View line;

    public CustomVersionUpdateAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomVersionUpdateAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_version_update, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        line = view.findViewById(R.id.line);
        // The cancel button and the line beside it stay hidden unless setNegativeButton is called,
        // so a dialog built without it shows confirm alone.
        btn_neg.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The panel width is 85% of the display width, truncated to int: on a display 1080 px wide
        // the panel is 918 px; the height follows the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CustomVersionUpdateAlertDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public CustomVersionUpdateAlertDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public CustomVersionUpdateAlertDialog setCancelable(boolean cancel) {
        // Decides whether the back key or a touch outside can dismiss the dialog; it must follow
        // builder(), which creates the Dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    public CustomVersionUpdateAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open, and the listener must call dismiss()
                // itself if it should close; with null, a click just closes it.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    public CustomVersionUpdateAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener in either case, so cancel always closes the dialog.
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
