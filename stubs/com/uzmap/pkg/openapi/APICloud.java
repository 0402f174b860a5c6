/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): only what the module
 * calls. The engine keeps the app's context here for its resource finder.
 */
package com.uzmap.pkg.openapi;

import android.content.Context;

public class APICloud {
    static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
