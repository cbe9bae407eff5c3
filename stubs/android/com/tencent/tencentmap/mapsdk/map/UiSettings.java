/*
 * Stand-in for the Tencent raster map SDK's UiSettings (com.tencent.tencentmap.mapsdk.map), which
 * no registry here serves. The map is a renderer: these settings are kept, nothing is drawn for
 * them.
 */
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
    private int logoPosition;
    private int scaleViewPosition;
    private boolean zoomGesturesEnabled = true;

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setScaleViewPosition(int position) {
        scaleViewPosition = position;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public int getScaleViewPosition() {
        return scaleViewPosition;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
}
