/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call. The navigation's state; c() is its mode, where 2 means numbered waypoints.
 */
package com.baidu.platform.comapi.wnplatform;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private int mMode = 2;

    public static a_2 a() {
        return INSTANCE;
    }

    public int c() {
        return mMode;
    }
}
