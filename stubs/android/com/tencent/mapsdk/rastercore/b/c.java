/*
 * Stand-in for the Tencent raster map SDK's internal rule target (rastercore.b.c), which no
 * registry here serves, written for the SDK files src/main/java/.../rastercore/b/a.java and
 * b.java: what a rule entry is matched against, a location (a()) and an area outline (b()).
 */
package com.tencent.mapsdk.rastercore.b;

public final class c {
    private final f location;
    private final f[] area;

    public c(f location, f[] area) {
        this.location = location;
        this.area = area;
    }

    public final f a() {
        return location;
    }

    public final f[] b() {
        return area;
    }
}
