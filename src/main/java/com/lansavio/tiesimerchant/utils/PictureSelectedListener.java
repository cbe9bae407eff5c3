/*
 * Callback interface whose one method receives a file name string when a picture is selected.
 */
package com.lansavio.tiesimerchant.utils;

/**
 *
 * 图片选择回调
 */

public interface PictureSelectedListener {
     void onPictureSelected(String fileName);
}
