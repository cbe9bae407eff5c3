/*
 * Stand-in for the Tencent raster map SDK's CancelableCallback (com.tencent.tencentmap.mapsdk.map),
 * which no registry here serves: told when a map animation ends or is cancelled.
 */
package com.tencent.tencentmap.mapsdk.map;

public interface CancelableCallback {
    void onFinish();

    void onCancel();
}
