/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call. The navigation engine, whose B() holds the map.
 */
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final MapHolder mMapHolder = new MapHolder();

    public static b_2 a() {
        return INSTANCE;
    }

    public MapHolder B() {
        return mMapHolder;
    }

    public static class MapHolder {
        private final MapView mMapView = new MapView();

        public MapView a() {
            return mMapView;
        }
    }
}
