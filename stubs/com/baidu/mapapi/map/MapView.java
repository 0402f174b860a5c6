/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call. The map view itself draws nothing here.
 */
package com.baidu.mapapi.map;

public class MapView {
}
