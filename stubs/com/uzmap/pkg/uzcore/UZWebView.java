/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): the engine's web view,
 * made on the engine's activity.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

public class UZWebView extends WebView {
    public UZWebView(Activity activity) {
        super(activity);
    }
}
