/*
 * Offers a bottom popup for picking a photo source: camera, gallery or cancel. The constructor
 * hands the layout to BasePopup and then wires the clicks. The camera and gallery rows call the
 * SelectCallBack and then dismiss; the blank area and cancel only dismiss. showView shows the
 * shadow and anchors the popup to the bottom of the window. closeLight writes the activity
 * window's attributes back with full opacity.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lansavio.tiesimerchant.R;

public class ImagePopup extends BasePopup {
    private WindowManager.LayoutParams lp;
    /**
     * Must be non-null: the camera and gallery taps call it without a null check.
     */
    private SelectCallBack callBack;

    public ImagePopup(Activity context, SelectCallBack selectCallBack) {
        super(context, R.layout.profile_choose_photo);
        this.callBack = selectCallBack;
        init();
    }

    private void init() {
        setOutsideTouchable(true);
        // Captured once here; closeLight reuses this same attributes object.
        lp = activity.getWindow().getAttributes();
        // 0 turns off PopupWindow's enter and exit animations.
        setAnimationStyle(0);
        contentView.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so the caller acts while the popup is still
                // up.
                callBack.doPhoto();
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.doFromGallery();
                dismiss();
            }
        });
    }

    @Override
    public void showView() {
        showShadow();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the window holding contentView, with no offset.
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public void closeLight() {
        // An alpha of 1 returns the activity window to full opacity.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public interface SelectCallBack {
        void doPhoto();

        void doFromGallery();
    }
}
