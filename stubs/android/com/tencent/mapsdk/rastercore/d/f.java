/*
 * Stand-in for the Tencent raster map SDK's internal map state (rastercore.d.f), which no registry
 * here serves, written for the SDK file src/main/java/.../rastercore/a/c.java: the zoom level,
 * changed at once or, when animated, by a rastercore.a.c animation. The map is a renderer: the
 * focus (the screen point a zoom keeps still) is taken but no screen position is kept.
 */
package com.tencent.mapsdk.rastercore.d;

import android.graphics.PointF;

import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

public final class f {
    private static final long ZOOM_DURATION = 250L;

    private double zoom;

    public f(double zoom) {
        this.zoom = zoom;
    }

    /**
     * Zooms by a change of level.
     */
    public final void a(double zoomChange, PointF focus, boolean animated, CancelableCallback callback) {
        a(zoom + zoomChange, focus, animated, ZOOM_DURATION, callback);
    }

    /**
     * Zooms to a level, over duration ms when animated.
     */
    public final void a(double targetZoom, PointF focus, boolean animated, long duration, CancelableCallback callback) {
        if (animated && duration > 0) {
            new com.tencent.mapsdk.rastercore.a.c(this, targetZoom, focus, duration, callback).start();
            return;
        }
        zoom = targetZoom;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * The zoom level.
     */
    public final double c() {
        return zoom;
    }
}
