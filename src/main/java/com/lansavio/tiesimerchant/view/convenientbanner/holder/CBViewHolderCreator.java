/*
 * Supplies holder objects of the generic type through one no-argument factory method.
 */
package com.lansavio.tiesimerchant.view.convenientbanner.holder;

/**
 * ViewHolder构造器
 */
public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
