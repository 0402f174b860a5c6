/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): an HTTP answer.
 */
package com.uzmap.pkg.uzkit.request;

public class HttpResult {
    /** The response body, or null where the request itself failed. */
    public String data;
}
