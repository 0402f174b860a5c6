/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call. The images of each route guide kind; framework drawables stand in for the SDK's own art.
 */
package com.baidu.platform.comapi.walknavi.f.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

public class c {
    private static final int[] UPPER = {
            android.R.drawable.ic_menu_mylocation, android.R.drawable.arrow_up_float,
            android.R.drawable.ic_media_rew, android.R.drawable.ic_media_ff, android.R.drawable.arrow_down_float
    };

    /** The upper and lower images of that kind. */
    public static int[] a(RouteGuideKind kind) {
        return new int[]{UPPER[kind.ordinal()], android.R.drawable.ic_menu_directions};
    }
}
