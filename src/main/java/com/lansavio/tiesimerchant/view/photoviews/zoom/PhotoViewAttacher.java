/*
 * Turns touch events on an ImageView into a drawing matrix. The picture's fit to the view lives in
 * mBaseMatrix and the user's zoom and pan in mSuppMatrix; their product, mDrawMatrix, is what the
 * view draws with. Pinch and drag change mSuppMatrix directly, double tap animates it frame by
 * frame, and every change passes through checkAndDisplayMatrix, which corrects the position before
 * the matrix is applied. update must run whenever the picture or the view size changes, as it
 * resets both matrices.
 */
package com.lansavio.tiesimerchant.view.photoviews.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling of PhotoView: the picture is fitted to the view, then scaled between 1x and 3x
 * (pinch, or double tap for 2x and back) and dragged within its bounds.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * Zoom levels are relative to the fitted picture, since getScale reads only the user matrix.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // A gesture is ignored when already at a limit and pushing further, but zooming
                // out from 3x or in from 1x still works.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    // Clamps the step so the result lands inside 1x..3x: at 2.8x with a factor of
                    // 1.2 the step becomes 3/2.8, about 1.07, giving exactly 3x.
                    factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans are skipped during a pinch so the two-finger movement does not also drag
                // the picture.
                if (!mScaleDetector.isInProgress()) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndDisplayMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x a double tap goes to 2x, otherwise back to 1x, so at 2x or 3x it zooms
                // out.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false without a picture lets the view handle the touch itself.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        // The scale detector sees each event first so that isInProgress is already current when
        // the gesture detector calls onScroll.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * Fits a new picture (or a resized view) and drops any zoom.
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        // With no picture or no measured size yet, the view keeps the identity matrix until a
        // later update.
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            mImageView.setImageMatrix(mBaseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER keeps the aspect ratio: a 2000x1000 picture in a 1000x1000 view is scaled to 0.5
        // and placed 250 pixels from the top.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Only the x scale is read; every scaling of this matrix uses the same factor for x and y.
        return mValues[Matrix.MSCALE_X];
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private void zoomTo(final float target, final float focusX, final float focusY) {
        final float start = getScale();
        final long startTime = System.currentTimeMillis();
        Runnable step = new Runnable() {
            @Override
            public void run() {
                // The animation lasts 200 ms. Each frame scales by the ratio of the wanted scale
                // to the current one, so it reaches the target even when frames are late: going
                // from 1x to 2x, at 100 ms the wanted scale is 1.5.
                float t = Math.min(1f, (System.currentTimeMillis() - startTime) / 200f);
                float wanted = start + (target - start) * t;
                float factor = wanted / getScale();
                mSuppMatrix.postScale(factor, factor, focusX, focusY);
                checkAndDisplayMatrix();
                if (t < 1f) {
                    postOnAnimation(this);
                }
            }
        };
        postOnAnimation(step);
    }

    private void postOnAnimation(Runnable runnable) {
        // Before API 16 the step is posted with a 16 ms delay, about one frame at 60 frames per
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SDK16.postOnAnimation(mImageView, runnable);
        } else {
            mImageView.postDelayed(runnable, 16);
        }
    }

    /**
     * Keeps the picture over the view: centred when smaller, edges not pulled inside when larger.
     */
    private void checkAndDisplayMatrix() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return;
        }
        // Maps the picture's own bounds through the full matrix to get where it would be drawn in
        // the view.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        float deltaX = 0, deltaY = 0;
        // Example: view 1000 high, picture 600 high with top at 300 gives deltaY of 200 minus 300,
        // moving it up to 200 so it sits centred.
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        mSuppMatrix.postTranslate(deltaX, deltaY);
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
