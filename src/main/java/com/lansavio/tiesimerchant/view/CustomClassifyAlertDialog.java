/*
 * Shows a full-screen picker for choosing or creating a category. The dialog swaps between two
 * panels: ll_list, which holds a RecyclerView of CategoryListDean items and a confirm button, and
 * rl_root, a form with a text field for a new name. Merchant type 4 also gets an image button that
 * opens a photo or camera chooser sheet. Results leave only through ClickListener2: doConfirm with
 * the selected id, doAdd with the typed name, and doAddImg with 1 or 2.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ChooseClassifyAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomClassifyAlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout lLayout_bg, rl_root;
    private ImageView iv_head;
    private LinearLayout ll_list;
    private EditText et_content;
    private TextView tv_sure, tv_add, tv_tip, tv_one, tv_two, tv_cancel;
    private Button btn_cancel, btn_ok;
    private RecyclerView lv_classify;
    private ChooseClassifyAdapter classifyAdapter;
    private List<CategoryListDean> classifyDatas;
    private View line_1, view_empty;
    private LinearLayout ll_dialog;
    /**
     * Caller callbacks, read at click time; every path that invokes them checks for null first.
     */
    private ClickListener2 clickListener;
    /**
     * Selected category id, where 0 means nothing is selected and blocks confirm. Only an item
     * click sets it; show() and setDatas() do not reset it, so an earlier choice persists.
     */
    private long classifyId;

    public void setClickListener(ClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * doAddImg receives 1 from the first chooser row, labelled with the photo string, and 2 from
     * the second, labelled with the camera string.
     */
    public interface ClickListener2 {
        void doConfirm(long id);

        void doAdd(String name);

        void doAddImg(int layout);
    }

    public CustomClassifyAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any other method, because they all use the views, adapter and Dialog
     * created here.
     */
    public CustomClassifyAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_classify, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        lv_classify = (RecyclerView) view.findViewById(R.id.lv_classify);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        line_1 = view.findViewById(R.id.line_1);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        et_content = (EditText) view.findViewById(R.id.et_content);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        view_empty = view.findViewById(R.id.view_empty);

        // Only for merchant type 4 do the image button and chooser rows get handlers; otherwise
        // the image button is hidden and the chooser sheet has no way to open.
        if (4 == TieSiMerchantApplication.merchantType()) {
            line_1.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.VISIBLE);
            iv_head.setOnClickListener(new clickListener());
            tv_one.setText(R.string.photo);
            tv_two.setText(R.string.camera);
            tv_one.setOnClickListener(new clickListener());
            tv_two.setOnClickListener(new clickListener());
            tv_cancel.setOnClickListener(new clickListener());
            view_empty.setOnClickListener(new clickListener());
        } else {
            line_1.setVisibility(View.GONE);
            iv_head.setVisibility(View.GONE);
        }
        // A click on the outer background closes the dialog; the confirm, add, cancel and save
        // buttons share the same id-dispatching handler.
        lLayout_bg.setOnClickListener(new clickListener());
        tv_sure.setOnClickListener(new clickListener());
        btn_cancel.setOnClickListener(new clickListener());
        btn_ok.setOnClickListener(new clickListener());
        tv_add.setOnClickListener(new clickListener());

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The frame below uses the full display width and a height of the display height minus
        // DensityUtil.getBottomStatusHeight(); for example, 1920 and 100 give 1820 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1), (display.getHeight() - DensityUtil.getBottomStatusHeight())));

        setData();
        return this;
    }

    /**
     * Starts with an empty list and an empty selected name. Tapping an item marks it by name in
     * the adapter, redraws all rows and stores its id in classifyId for the confirm button.
     */
    private void setData() {
        classifyDatas = new ArrayList<>();

        if (classifyDatas != null) {
            classifyAdapter = new ChooseClassifyAdapter(context, "",
                    classifyDatas);

            classifyAdapter.setOnItemClickLitener(new ChooseClassifyAdapter.OnItemClickLitener() {
                @Override
                public void onSearchItemClick(View view, int position) {
                    classifyAdapter.setNormalType(classifyDatas.get(position).getCategoryName());
                    classifyAdapter.notifyDataSetChanged();
                    classifyId = classifyDatas.get(position).getCategoryId();
                }
            });
            RecyclerViewUtils.setManager(context, lv_classify, 1, R.color.color_F0F4F8);
            lv_classify.setAdapter(classifyAdapter);
        }
    }

    public CustomClassifyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setDatas(List<CategoryListDean> datas) {
        classifyDatas.clear();
        classifyAdapter.resetData(datas);
        classifyAdapter.notifyDataSetChanged();
    }


    public void setImg(String url) {
        GlideImageLoaderUtil.displayImage(url, iv_head, R.mipmap.add_classify);
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Every show resets to the list panel, so an add form left open earlier is not shown on the
     * next open.
     */
    public void show() {
        ll_list.setVisibility(View.VISIBLE);
        rl_root.setVisibility(View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lLayout_bg:
                    dismiss();
                    break;

                case R.id.tv_sure:
                    // Confirming with no selection shows a toast and keeps the dialog open;
                    // otherwise the id goes to doConfirm and the dialog closes.
                    if (0 == classifyId) {
                        ToastUtil.showToast("请选择分类");
                    } else {
                        if (clickListener != null) {
                            clickListener.doConfirm(classifyId);
                        }
                        dismiss();
                    }
                    break;

                case R.id.tv_add:
                    // Switches to the add form with an empty field; the list stays hidden until
                    // show() runs again.
                    et_content.setText("");
                    ll_list.setVisibility(View.GONE);
                    rl_root.setVisibility(View.VISIBLE);
                    break;

                case R.id.btn_cancel:
                    dismiss();
                    break;

                case R.id.btn_ok:
                    // Sends the trimmed name, which may be empty, and leaves both the dialog and
                    // the form open.
                    if (clickListener != null) {
                        clickListener.doAdd(et_content.getText().toString().trim());
                    }
                    break;

                case R.id.iv_head:
                    ll_dialog.setVisibility(View.VISIBLE);
                    break;

                case R.id.tv_one:
                    if (clickListener != null) {
                        clickListener.doAddImg(1);
                    }
                    // The chooser sheet closes after either source choice, whether or not a
                    // listener is set.
                    ll_dialog.setVisibility(View.GONE);
                    break;

                case R.id.tv_two:
                    if (clickListener != null) {
                        clickListener.doAddImg(2);
                    }
                    ll_dialog.setVisibility(View.GONE);
                    break;

                case R.id.tv_cancel:
                // Cancel and the empty area around the chooser sheet close only the sheet, not the
                // dialog.
                case R.id.view_empty:
                    ll_dialog.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
