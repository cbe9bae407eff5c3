/*
 * Stand-in for the Tencent raster map SDK's Circle (com.tencent.mapsdk.raster.model), which no
 * registry here serves: a circle on the map, its radius in metres; a change redraws the map view.
 */
package com.tencent.mapsdk.raster.model;

import android.view.View;

public class Circle {
    private final CircleOptions options;
    private final View mapView;
    private double radius;

    public Circle(CircleOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public void setRadius(double radius) {
        this.radius = radius;
        mapView.invalidate();
    }

    public double getRadius() {
        return radius;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
