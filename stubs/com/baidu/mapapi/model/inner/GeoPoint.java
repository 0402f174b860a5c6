/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call.
 */
package com.baidu.mapapi.model.inner;

public class GeoPoint {
    /** The overlays make one per marker but read nothing from it, so it keeps nothing. */
    public GeoPoint(double latitude, double longitude) {
    }
}
