/*
 * Stand-in for the Tencent raster map SDK's TencentMap (com.tencent.tencentmap.mapsdk.map), which
 * no registry here serves. The map is a renderer: this keeps the camera (centre, zoom level) and
 * the circles added, and its MapView draws the circles on a plain ground.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final View mapView;
    private final List<Circle> circles = new ArrayList<>();
    private LatLng center = new LatLng(39.90923, 116.397428);
    private int zoomLevel = 11;

    TencentMap(View mapView) {
        this.mapView = mapView;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        mapView.invalidate();
    }

    public void setZoom(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        mapView.invalidate();
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mapView);
        circles.add(circle);
        mapView.invalidate();
        return circle;
    }

    public LatLng getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public List<Circle> getCircles() {
        return circles;
    }
}
