/*
 * Stand-in for the Tencent raster map SDK's internal point (rastercore.b.f), which no registry
 * here serves, written for the SDK files src/main/java/.../rastercore/b/a.java and b.java: a point
 * (x, y) of a location or of an area's outline.
 */
package com.tencent.mapsdk.rastercore.b;

public final class f {
    private final double x;
    private final double y;

    public f(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }
}
