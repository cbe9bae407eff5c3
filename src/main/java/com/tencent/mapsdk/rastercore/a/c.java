/*
 * Drives a zoom change toward a target level around a focus point: c() records the gap from the
 * current zoom, a(progress) passes that gap scaled by progress, and d() passes the exact target
 * zoom.
 */
package com.tencent.mapsdk.rastercore.a;

import android.graphics.PointF;

import com.tencent.mapsdk.rastercore.d.f;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

public final class c extends a {
    private double f;
    private double e;
    private PointF d;

    public c(f map, double targetZoom, PointF focus, long duration, CancelableCallback callback) {
        super(map, duration, callback);
        this.e = targetZoom;
        this.d = focus;
    }

    @Override
    protected final void a(float progress) {

        b.a(this.f * progress, this.d, false, null);
    }

    @Override
    protected final void c() {
        // Zoom difference between the target and the current level
        double oldZoom = b.c();
        // f stays 0 until this runs; e.g. zoom 10 to target 13 gives f = 3, so progress 0.5 passes
        // 1.5.
        this.f = (this.e - oldZoom);
        new StringBuilder("newZoom:").append(this.e).append(",oldZoom=").append(oldZoom);
    }

    @Override
    protected final void d() {

        b.a(this.e, this.d, false, 0L, null);
    }
}
