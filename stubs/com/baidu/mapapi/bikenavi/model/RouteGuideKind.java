/*
 * Stand-in for the map SDK (a renderer with native Android-only libraries, not served by any
 * registry): only what the overlays call. The kinds of a route guide; this stand-in has a few.
 */
package com.baidu.mapapi.bikenavi.model;

public enum RouteGuideKind {
    NONE, FRONT, LEFT, RIGHT, BACK
}
