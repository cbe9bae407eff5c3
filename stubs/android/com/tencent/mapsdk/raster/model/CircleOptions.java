/*
 * Stand-in for the Tencent raster map SDK's CircleOptions (com.tencent.mapsdk.raster.model),
 * which no registry here serves: how a circle added to the map looks.
 */
package com.tencent.mapsdk.raster.model;

public class CircleOptions {
    private LatLng center;
    private int fillColor;
    private int strokeColor = 0xFF000000;
    private float strokeWidth = 10;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
