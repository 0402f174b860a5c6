/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    /** Keeps a copy, since the bitmap handed in may be reused, like a view's drawing cache. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
}
