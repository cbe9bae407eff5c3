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
 * 发货弹框：填写快递公司和物流单号，确定后交给 ClickListenerInterface
 */
public class CustomEditOderDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private EditText et_shipper, et_express_num;
    private Button btn_ok, btn_cancel;
    private ClickListenerInterface clickListenerInterface;

    public CustomEditOderDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomEditOderDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_edit_order, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        et_shipper = (EditText) view.findViewById(R.id.et_shipper);
        et_express_num = (EditText) view.findViewById(R.id.et_express_num);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * is_diss：确定后是否立即关闭；为 false 时由调用方在发货成功后 dismiss
     */
    public CustomEditOderDialog setPositiveButton(String text, final boolean is_diss) {
        btn_ok.setText(text);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm(et_shipper.getText().toString().trim(),
                            et_express_num.getText().toString().trim());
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

    /**
     * 每次打开都是新的一单，清空上次填写的内容
     */
    public void show() {
        et_shipper.setText("");
        et_express_num.setText("");
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ClickListenerInterface {
        void doConfirm(String shipperName, String expressNum);
    }
}
