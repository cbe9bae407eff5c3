package com.lansavio.tiesimerchant.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows a picture (http URL, file path or file/content URI string) in an ImageView with Glide.
 */
public class GlideImageLoaderUtil {

    private static final int PLACEHOLDER_COLOR = 0xFFF0F4F8;

    /**
     * Uses a plain light-grey placeholder while loading and when the picture fails.
     */
    public static void displayImage(String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = load(url, imageView);
        if (request != null) {
            request.placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                    .error(new ColorDrawable(PLACEHOLDER_COLOR))
                    .into(imageView);
        }
    }

    /**
     * placeholder is a drawable/mipmap id shown while loading, when the picture fails and when
     * there is no url (e.g. the "add picture" icon).
     */
    public static void displayImage(String url, ImageView imageView, int placeholder) {
        DrawableRequestBuilder<String> request = load(url, imageView);
        if (request != null) {
            request.placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        }
    }

    private static DrawableRequestBuilder<String> load(String url, ImageView imageView) {
        Context context = imageView.getContext();
        if (context instanceof Activity && isDestroyed((Activity) context)) {
            return null;
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).dontAnimate();
        // Local files (crop output) are often rewritten under the same name, so they skip the caches.
        if (url != null && !url.startsWith("http")) {
            request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return request;
    }

    private static boolean isDestroyed(Activity activity) {
        return Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    }
}
