/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call. An overlay of markers on a map view, which the map reads through getAllItem().
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {
    private final List<MarkerOptions> mItems = new ArrayList<MarkerOptions>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
    }

    public void addItem(MarkerOptions item) {
        mItems.add(item);
    }

    public void removeAll() {
        mItems.clear();
    }

    public List<MarkerOptions> getAllItem() {
        return mItems;
    }
}
