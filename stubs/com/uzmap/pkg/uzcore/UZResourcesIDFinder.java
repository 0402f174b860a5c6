/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): finds the app's
 * resources by name in the context that APICloud.initialize was given.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.uzmap.pkg.openapi.APICloud;

public class UZResourcesIDFinder {
    public static int getResLayoutID(String name) {
        return getId(name, "layout");
    }

    public static int getResIdID(String name) {
        return getId(name, "id");
    }

    public static int getResDrawableID(String name) {
        return getId(name, "drawable");
    }

    private static int getId(String name, String type) {
        Context context = APICloud.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
