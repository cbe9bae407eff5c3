/*
 * Chained two-field dialog for a service item: builder() inflates and sizes it, setContent either
 * clears both fields for a new item or fills them for an edit, and confirm hands the trimmed name
 * and price to the listener set by setClicklistener. All setters need builder() first. builder()
 * attaches no cancel listener, so cancel does nothing until setNegativeButton is called.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lansavio.tiesimerchant.R;

/**
 * 服务项目弹框：填写项目名称和价格，确定后交给 ClickListenerInterface
 */
public class CustomEditPriceAlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private EditText et_project, et_price;
    private Button btn_ok, btn_cancel;
    /**
     * Read at click time; while null, confirm only closes the dialog, and only when is_diss is
     * true.
     */
    private ClickListenerInterface clickListenerInterface;

    public CustomEditPriceAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomEditPriceAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_edit_price, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        et_project = (EditText) view.findViewById(R.id.et_project);
        et_price = (EditText) view.findViewById(R.id.et_price);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Width is 85% of the display, e.g. 1080 px gives 918 px; height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CustomEditPriceAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 清空，用于新增项目
     */
    public CustomEditPriceAlertDialog setContent() {
        // The dialog object is reused, so without clearing a previous edit's text would still
        // show.
        et_project.setText("");
        et_price.setText("");
        return this;
    }

    /**
     * 填入要修改的项目
     */
    public CustomEditPriceAlertDialog setContent(String project, String price) {
        et_project.setText(project);
        et_price.setText(price);
        // Only the name field gets its caret at the end; e.g. "Wash" puts it at 4.
        et_project.setSelection(et_project.getText().length());
        return this;
    }

    public CustomEditPriceAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_cancel.setText(text);
        // The listener runs first, then the dialog closes whatever the listener did.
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
     * is_diss：确定后是否关闭弹框
     */
    public CustomEditPriceAlertDialog setPositiveButton(String text, final boolean is_diss) {
        btn_ok.setText(text);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    // Both values are trimmed strings and may be empty; the price is neither
                    // parsed nor checked here.
                    clickListenerInterface.doConfirm(et_project.getText().toString().trim(),
                            et_price.getText().toString().trim());
                }
                if (is_diss) {
                    dismiss();
                }
            }
        });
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
     * Receives the trimmed name and price exactly as typed, possibly empty.
     */
    public interface ClickListenerInterface {
        void doConfirm(String name, String price);
    }
}
