/*
 * Shows a full-screen dialog describing one group entry from a CollageListBean: the initiator's
 * avatar and name, the group size, how many places remain, and one row per joined member. The
 * initiator is not given a member row. builder() inflates the layout, wires the close icon, sizes
 * the background and fills everything from the bean in a single pass. Later changes to the bean
 * are not reflected. The close icon is the only view that dismisses from inside the dialog.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.CollageBean;
import com.lansavio.tiesimerchant.module.CollageListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

public class CustomUserInfoAlertDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private LinearLayout ll_content;
    private TextView tv_name,tv_num,tv_user_num;
    private Display display;
    private CircleImageView iv_head;
    private ImageView iv_cancel;
    /**
     * May be null; the views then keep their layout defaults.
     */
    private CollageListBean bean;

    public CustomUserInfoAlertDialog(Context context, CollageListBean bean) {
        this.context = context;
        this.bean=bean;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomUserInfoAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_user_info, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_user_num = (TextView) view.findViewById(R.id.tv_user_num);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(new clickListener());
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 1.0), display.getHeight() - DensityUtil.getBottomStatusHeight()));

        setData();

        return this;
    }

    private void setData() {
        // A null bean leaves the whole dialog unfilled rather than failing.
        if(bean !=null){
            GlideImageLoaderUtil.displayImage(bean.initUserAvatarUrl,iv_head);
            tv_name.setText(bean.initUserName);
            // e.g. jointNum 3 shows "3人团".
            tv_user_num.setText(bean.jointNum+"人团");
            // With remainNum 0, tv_num keeps its layout text; otherwise the count is formatted
            // into the collage_ing_num string resource, whose HTML markup is rendered.
            if(0 !=bean.remainNum){
                tv_num.setText(Html.fromHtml(context.getResources().getString(R.string.collage_ing_num, bean.remainNum)));
            }
            if(bean.userJointBuyDetailList != null){
                // Clears earlier rows first, so the member list is rebuilt from scratch.
                ll_content.removeAllViews();
                for(int i=0;i<bean.userJointBuyDetailList.size();i++){
                    CollageBean collageBean=bean.userJointBuyDetailList.get(i);
                    // Each member gets its own row inflated from item_user_info, and none is
                    // attached until the filter below passes.
                    View view= LayoutInflater.from(context).inflate(R.layout.item_user_info,null);

                    CircleImageView iv_img = (CircleImageView) view.findViewById(R.id.iv_img);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                    // The initiator already appears in the header, so that entry's row is inflated
                    // but never added.
                    if(!collageBean.initUser){
                        GlideImageLoaderUtil.displayImage(collageBean.avatarUrl,iv_img);
                        tv_name.setText(collageBean.nickName);
                        // createAt is formatted by DateTimeUtil with the pattern "yyyy.MM.dd
                        // HH:mm".
                        tv_time.setText(DateTimeUtil.getDate(collageBean.createAt,"yyyy.MM.dd HH:mm"));
                        ll_content.addView(view);
                    }
                }
            }

        }
    }

    private class clickListener implements View.OnClickListener {


        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.iv_cancel:
                    dismiss();
                    break;
            }
        }

    }

    /**
     * Only affects the back key; outside touches follow the AlertDialogStyle theme.
     */
    public CustomUserInfoAlertDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
