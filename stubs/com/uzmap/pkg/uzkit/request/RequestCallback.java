/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): told on the main thread
 * when a request ends.
 */
package com.uzmap.pkg.uzkit.request;

public interface RequestCallback {
    void onFinish(HttpResult result);
}
