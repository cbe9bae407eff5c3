/*
 * Clips the image drawing to a rounded-rectangle path that is rebuilt whenever the radii or the
 * view size change.
 */
package com.lansavio.tiesimerchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose four corners are rounded by radii set in dp through setCornerRadiiDP.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    /**
     * Four (x, y) radius pairs in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadiiDP(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        float density = getResources().getDisplayMetrics().density;
        // Arguments in dp are turned into pixels with the display density, so 4 dp at density 3
        // gives 12 px; the bottom pair is stored swapped against the parameter order to follow the
        // path's clockwise order.
        radii[0] = radii[1] = leftTop * density;
        radii[2] = radii[3] = rightTop * density;
        radii[4] = radii[5] = rightBottom * density;
        radii[6] = radii[7] = leftBottom * density;
        // Before layout the size is 0 and the path is empty; onSizeChanged rebuilds it once the
        // real size is known.
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Saving and restoring around the clip keeps it confined to the image content drawn by
        // super.onDraw.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
