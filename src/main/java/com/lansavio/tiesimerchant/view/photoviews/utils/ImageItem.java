package com.lansavio.tiesimerchant.view.photoviews.utils;

import android.graphics.Bitmap;

import com.lansavio.tiesimerchant.utils.ImageUtil;

import java.io.Serializable;

/**
 * One picture of the album picker: its file and whether it is ticked.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String imagePath;
    public boolean isSelected = false;
    private transient Bitmap bitmap;

    /**
     * The bitmap given by setBitmap, or else the picture at imagePath scaled down, read once.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            bitmap = ImageUtil.parseHeadBitmapToLittle(imagePath);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
