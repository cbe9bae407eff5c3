/*
 * Stand-in for the Tencent raster map SDK's MapView (com.tencent.tencentmap.mapsdk.map), which no
 * registry here serves. A renderer: no tiles are loaded. The view draws a plain ground with the
 * map's circles at their place and size for the centre and zoom level (256-pixel world at zoom 0),
 * and takes the activity's lifecycle calls with nothing to load or free.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.LatLng;

public class MapView extends View {
    private final TencentMap map = new TencentMap(this);
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        LatLng center = map.getMapCenter();
        double cosLat = Math.cos(Math.toRadians(center.getLatitude()));
        double metresPerPixel = 156543.03 * cosLat / Math.pow(2, map.getZoomLevel());
        for (Circle circle : map.getCircles()) {
            LatLng at = circle.getCenter();
            float x = getWidth() / 2f
                    + (float) ((at.getLongitude() - center.getLongitude()) * 111320 * cosLat / metresPerPixel);
            float y = getHeight() / 2f - (float) ((at.getLatitude() - center.getLatitude()) * 110540 / metresPerPixel);
            float r = (float) (circle.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(x, y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
