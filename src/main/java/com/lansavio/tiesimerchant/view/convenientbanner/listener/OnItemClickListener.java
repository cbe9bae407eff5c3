/*
 * Callback that receives the int position of a clicked item.
 */
package com.lansavio.tiesimerchant.view.convenientbanner.listener;

/**
 * Item的单击监听
 */
public interface OnItemClickListener {
	void onItemClick(int position);
}
