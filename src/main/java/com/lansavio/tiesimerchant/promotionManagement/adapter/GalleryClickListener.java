/*
 * Callbacks for tapping a gallery image or its delete control, by position.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

public interface GalleryClickListener {
    public void imgClick(int pos);
    public void delClick(int pos);
}
