/*
 * Stand-in for the Tencent raster map SDK's internal animation base (rastercore.a.a), which no
 * registry here serves, written for the SDK file src/main/java/.../rastercore/a/c.java that
 * extends it. start() runs c(), then on the main looper a(share) about every 16 ms with the share
 * of the duration passed since the previous step (the shares add up to 1), then d() and the
 * callback's onFinish(); cancel() stops it and calls onCancel().
 */
package com.tencent.mapsdk.rastercore.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.mapsdk.rastercore.d.f;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

public abstract class a {
    // the map state the animation changes
    protected final f b;
    private final long duration;
    private final CancelableCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private float done;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            float fraction = duration <= 0 ? 1f
                    : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
            a(fraction - done);
            done = fraction;
            if (fraction < 1f) {
                handler.postDelayed(this, 16);
            } else {
                running = false;
                d();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    };

    public a(f map, long duration, CancelableCallback callback) {
        this.b = map;
        this.duration = duration;
        this.callback = callback;
    }

    /**
     * One step: apply this share of the whole change.
     */
    protected abstract void a(float progress);

    /**
     * Before the first step.
     */
    protected abstract void c();

    /**
     * After the last step.
     */
    protected abstract void d();

    public final void start() {
        c();
        startTime = SystemClock.uptimeMillis();
        done = 0f;
        running = true;
        handler.post(step);
    }

    public final void cancel() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(step);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
