/*
 * Wraps a PopupWindow around a layout inflated from the given resource id, sized full width and
 * content height, with a transparent background and outside touches enabled so the popup can be
 * dismissed by touching outside it. Callers dim the host activity window with showShadow(). The
 * dismiss listener installed in initView() restores the window alpha to 1 and then forwards to the
 * optional OnDismissMyListener.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {
	public Activity activity;
	public View contentView;

	OnDismissMyListener onDismissMyListener;

	public void setOnDismissMyListener(OnDismissMyListener onDismissMyListener) {
		this.onDismissMyListener = onDismissMyListener;
	}

	/**
	 * initView() runs inside this constructor, before any subclass field initialisers, so an
	 * override must call super.initView() to keep the popup setup.
	 */
	public BasePopup(Activity activity, int contentLayoutid) {
		this.activity = activity;
		this.contentView = View.inflate(activity, contentLayoutid, null);
		initView();
	}

	public void showView() {
	}

	public void initView() {
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
				if (onDismissMyListener != null) {
					onDismissMyListener.onDismiss();
				}
			}
		});
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	public interface OnDismissMyListener {
		public void onDismiss();
	}

	public void showShadow() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.6f;
		activity.getWindow().setAttributes(lp);
	}
}
