/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): a POST request with its
 * timeout and callback.
 */
package com.uzmap.pkg.uzkit.request;

public class HttpPost {
    final String url;
    final HttpParams params;
    int timeout;
    RequestCallback callback;

    public HttpPost(String url, HttpParams params) {
        this.url = url;
        this.params = params;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
