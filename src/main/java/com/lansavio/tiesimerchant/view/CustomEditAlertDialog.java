/*
 * Chained single-input dialog: builder() inflates the layout, makes cancel close it and sizes the
 * card; setters then set title, hint, initial text, input type, length limit and an optional
 * letters-and-digits filter. Every setter needs builder() first, as it uses the views or dialog
 * made there. The confirm listener comes separately through setClicklistener and is read at click
 * time, so it may be set before or after setPositiveButton.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;

/**
 * Chained dialog with one input field. builder() must be called first. Confirm hands the typed
 * text to ClickListenerInterface.doConfirm.
 */
public class CustomEditAlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView tv_title;
    private EditText et_content;
    private Button btn_ok, btn_cancel;
    /**
     * Read when confirm is clicked; while null, confirm only closes the dialog, and only when
     * is_diss is true.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String content);
    }

    public CustomEditAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept for builder(), which sizes the card from this display's width.
        display = windowManager.getDefaultDisplay();
    }

    public CustomEditAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_custom, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        et_content = (EditText) view.findViewById(R.id.et_content);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // Default cancel only closes; setNegativeButton replaces this listener.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85% of the display, e.g. 720 px gives 612 px; height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CustomEditAlertDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    /**
     * A string resource id, resolved by setText, not a number shown as text.
     */
    public CustomEditAlertDialog setTitle(int title) {
        tv_title.setText(title);
        return this;
    }

    public CustomEditAlertDialog setHint(String hint) {
        et_content.setHint(hint);
        return this;
    }

    /**
     * Fills the field, e.g. the current name before a rename; "" clears it.
     */
    public CustomEditAlertDialog setContent(String content) {
        et_content.setText(content);
        // Caret moves to the end so typing appends; e.g. "Shop" puts it at 4.
        et_content.setSelection(et_content.getText().length());
        return this;
    }

    /**
     * An android.text.InputType class, e.g. 3 (phone) or 2 (number).
     */
    public CustomEditAlertDialog setType(int type) {
        // Replaces the whole input type, so a value set by an earlier call is lost.
        et_content.setInputType(type);
        return this;
    }

    public CustomEditAlertDialog setLenth(int length) {
        // Replaces every filter on the field with one length cap; e.g. 11 stops input after 11
        // characters.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    /**
     * For order and serial numbers: everything but letters and digits is dropped as it is typed.
     */
    public CustomEditAlertDialog setTextChanged() {
        // Each call adds another watcher; repeated calls still give the same result, since
        // stripping twice changes nothing.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Removes everything outside ASCII letters and digits, including spaces and
                // accented letters, e.g. "AB-12 é" becomes "AB12".
                String kept = text.replaceAll("[^A-Za-z0-9]", "");
                if (!kept.equals(text)) {
                    // replace fires this watcher again; that pass finds nothing to strip and
                    // leaves the text alone.
                    s.replace(0, s.length(), kept);
                }
            }
        });
        return this;
    }

    public CustomEditAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Confirm passes the text as typed (not trimmed); is_diss false leaves closing to the caller.
     */
    public CustomEditAlertDialog setPositiveButton(String text, final boolean is_diss) {
        btn_ok.setText(text);
        // Replaces the confirm listener; without this call the confirm button has no click
        // handler.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm(et_content.getText().toString());
                }
                if (is_diss) {
                    dismiss();
                }
            }
        });
        return this;
    }

    public CustomEditAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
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
     * Can be set at any time after construction, since the confirm click reads the field when
     * clicked.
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
