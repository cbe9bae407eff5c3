/*
 * Stand-in for the Tencent raster map SDK's internal region table (rastercore.d.e), which no
 * registry here serves, written for the SDK file src/main/java/.../rastercore/b/a.java. The SDK's
 * region outlines are map data this stand-in does not have: every key names an empty outline, so
 * nothing lies inside one. The inside tests themselves are real (even-odd ray casting).
 */
package com.tencent.mapsdk.rastercore.d;

import com.tencent.mapsdk.rastercore.b.f;

public final class e {
    private static e instance;

    public static e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /**
     * The outline named by key.
     */
    public static f[] c(String key) {
        return new f[0];
    }

    /**
     * Whether the point lies inside the outline.
     */
    public static boolean a(f point, f[] outline) {
        boolean inside = false;
        for (int i = 0, j = outline.length - 1; i < outline.length; j = i++) {
            f p = outline[i];
            f q = outline[j];
            if ((p.getY() > point.getY()) != (q.getY() > point.getY())
                    && point.getX() < (q.getX() - p.getX()) * (point.getY() - p.getY()) / (q.getY() - p.getY()) + p.getX()) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Whether some point of the area lies inside the outline.
     */
    public static boolean a(f[] area, f[] outline) {
        for (f point : area) {
            if (a(point, outline)) {
                return true;
            }
        }
        return false;
    }
}
