/*
 * An ImageView whose drawing matrix is owned by a PhotoViewAttacher; a new image or a new size
 * makes the attacher fit the picture again.
 */
package com.lansavio.tiesimerchant.view.photoviews.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that zooms: pinch or double tap to zoom, drag to move, single tap reported to the
 * OnViewTapListener.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        // The attacher moves the picture through setImageMatrix, which only takes effect with the
        // MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can call setImageDrawable, for example for an image set in layout
        // XML, before mAttacher is assigned.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Refits only when the bounds really changed, since update also drops the current zoom.
        if (changed && mAttacher != null) {
            mAttacher.update();
        }
        return changed;
    }
}
