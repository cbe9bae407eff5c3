/*
 * Builds a center-cropped ImageView for one banner page and fills it from the item, either from a
 * resource id or by loading a picture URL.
 */
package com.lansavio.tiesimerchant.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lansavio.tiesimerchant.module.BannerListData;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

/**
 * One banner page: a local mipmap when the item is local, otherwise its picture from the net.
 */
public class NetImageLoadHolder implements Holder<BannerListData> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerListData data) {
        if (data.isIsLocal()) {
            // For local items getUrl() is used as a drawable resource id; createView must have run
            // first, since it sets imageView.
            imageView.setImageResource(data.getUrl());
        } else {
            GlideImageLoaderUtil.displayImage(data.getPicUrl(), imageView);
        }
    }
}
