/*
 * Shows one drawable through an image matrix that resetMatrix fits and centres, and that pinch,
 * drag and double tap then change. Touches go from onTouchEvent into two detectors whose callbacks
 * edit the shared matrix and call fixBounds to keep the image in place. baseScale, the fit scale,
 * is both the zoom floor and the test for whether the image is zoomed in.
 */
package com.lansavio.tiesimerchant.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的大图：图片居中完整显示，双指缩放、双击放大/还原，放大后可拖动；单击仍走 OnClickListener
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private Matrix matrix = new Matrix();
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * 本次触摸是否做过缩放或拖动，做过则不算单击
     */
    private boolean moved;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type makes the ImageView draw through the matrix passed to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getCurrentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale between baseScale and MAX_SCALE times it, then recomputes
                // the factor to land exactly there: base 0.5, current 1.8 and pinch 1.5 give 2.7,
                // which is clamped to 2.0, so the applied factor is about 1.11.
                float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, current * factor));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                moved = true;
                fixBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getCurrentScale() > baseScale) {
                    // The distances are the previous position minus the current one, hence the
                    // negation; at fit scale a drag is ignored.
                    matrix.postTranslate(-distanceX, -distanceY);
                    moved = true;
                    fixBounds();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                moved = true;
                // Toggles: when zoomed in it returns to the fit, otherwise it doubles the scale
                // around the tap point.
                if (getCurrentScale() > baseScale) {
                    resetMatrix();
                } else {
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    fixBounds();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            moved = false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Sending a copy as ACTION_CANCEL tells ImageView's own handling that the gesture ended
        // without a click, so OnClickListener fires only for taps that neither zoomed nor panned;
        // returning true keeps the event stream coming to this view.
        if (moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.onTouchEvent(event);
        return true;
    }

    /**
     * 按控件大小把图片等比缩放并居中
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        // ImageView 的构造里可能先设置图片，此时本类字段还没初始化
        if (matrix == null || d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Takes the smaller ratio so the whole image shows: a 500x500 image in a 1000x2000 view
        // gets 2, becomes 1000x1000 and is moved down 500 to sit centred.
        baseScale = Math.min(w / dw, h / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((w - dw * baseScale) / 2f, (h - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reading the x scale alone is enough because the matrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 不让图片被拖出控件：比控件小的方向居中，比控件大的方向贴边
     */
    private void fixBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        int w = getWidth(), h = getHeight();
        if (rect.width() <= w) {
            // For a view width of 1000, an 800-wide image at left 50 moves by 50 to sit centred,
            // and a 1500-wide image at left 20 moves by -20 so its left edge meets the view's.
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
