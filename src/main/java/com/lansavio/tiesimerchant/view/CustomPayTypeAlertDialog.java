/*
 * Shows a full-screen list dialog of pay-type options titled "开通方式" and reports the chosen option
 * to a ClickListener2. builder() must run first: it inflates the layout, wires the background and
 * confirm clicks, creates the Dialog and binds a PayTypeAdapter over an initially empty list.
 * Tapping a row stores that row's name and des and redraws the list. The confirm button forwards
 * them and dismisses, or shows a toast while nothing has been picked. setDatas hands new rows to
 * the adapter afterwards.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.WechatPayTypeBean;
import com.lansavio.tiesimerchant.my.adapter.PayTypeAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomPayTypeAlertDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private TextView tv_sure, tv_add, tv_name;
    private Display display;
    /**
     * Row clicks read name and des from this list by adapter position, so it has to line up with
     * the rows the adapter displays.
     */
    private List<WechatPayTypeBean> classifyDatas;
    private PayTypeAdapter classifyAdapter;
    private RecyclerView lv_classify;
    private ClickListener2 clickListener;
    private LinearLayout ll_list;
    /**
     * Selection state: both stay null until a row is tapped, and tv_sure treats a null or empty
     * name as "nothing chosen".
     */
    private String name, des;

    public void setClickListener(ClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public CustomPayTypeAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before show, setCancelable, setDatas or isShowing, because the dialog, views
     * and adapter are only created here; returns this for chaining.
     */
    public CustomPayTypeAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_classify, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        lv_classify = (RecyclerView) view.findViewById(R.id.lv_classify);

        tv_add.setVisibility(View.GONE);

        tv_name.setText("开通方式");

        // Tapping the dimmed background dismisses without confirming; both views share the same
        // id-based dispatcher.
        lLayout_bg.setOnClickListener(new clickListener());
        tv_sure.setOnClickListener(new clickListener());
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 1.0), display.getHeight() - DensityUtil.getBottomStatusHeight()));

        // Runs after the view lookups because it needs lv_classify.
        setData();

        return this;
    }

    /**
     * Creates the backing list and adapter, hooks row clicks and attaches the adapter to the
     * RecyclerView.
     */
    private void setData() {
        classifyDatas = new ArrayList<>();
        if (classifyDatas != null) {
            classifyAdapter = new PayTypeAdapter(context, "", classifyDatas);
            classifyAdapter.setOnItemClickLitener(new PayTypeAdapter.OnItemClickLitener() {
                @Override
                public void onSearchItemClick(View view, int position) {
                    // Remembers the tapped row so a later confirm can pass it on; a second tap
                    // simply overwrites it.
                    name = classifyDatas.get(position).name;
                    des = classifyDatas.get(position).des;

                    classifyAdapter.setNormalType(des);

                    // Redraws every row so the adapter can restyle them from the des given to
                    // setNormalType.
                    classifyAdapter.notifyDataSetChanged();
                }
            });
            // The layout manager is set through RecyclerViewUtils before the adapter is attached.
            RecyclerViewUtils.setManager(context, lv_classify, 1, R.color.color_F0F4F8);
            lv_classify.setAdapter(classifyAdapter);
        }
    }

    /**
     * Routes clicks by view id.
     */
    private class clickListener implements View.OnClickListener {


        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_cancel:
                    dismiss();
                    break;
                case R.id.lLayout_bg:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // TextUtils.isEmpty also covers null, so confirming before any row tap only
                    // shows the toast and keeps the dialog open.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast("请选择开通方式");
                    } else {
                        // The listener is optional; the dialog closes after a valid confirm
                        // whether or not one is set.
                        if (clickListener != null) {
                            clickListener.doConfirm(name, des);
                        }
                        dismiss();
                    }

                    break;

            }
        }

    }

    public CustomPayTypeAlertDialog setCancelable(boolean b) {
        // Unlike the other dialogs, one flag controls both the back key and touches outside the
        // window.
        dialog.setCancelable(b);
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }


    /**
     * classifyDatas and classifyAdapter are null until builder() has run.
     */
    public void setDatas(List<WechatPayTypeBean> list) {
        classifyDatas.clear();
        classifyAdapter.resetData(list);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        // Makes the list container visible on every show before the dialog appears.
        ll_list.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public interface ClickListener2 {
        void doConfirm(String name, String des);
    }
}
