/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): one call of the page's
 * script, with its JSON arguments. success() keeps what the module hands the script's callback,
 * where the engine's side reads it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject mArgs;
    private JSONObject mResult;

    public UZModuleContext(JSONObject args) {
        mArgs = args;
    }

    public int optInt(String name) {
        return mArgs.optInt(name);
    }

    public String optString(String name) {
        return mArgs.optString(name);
    }

    /**
     * Ignores delete; in APICloud, delete decides whether the script's callback is dropped.
     */
    public void success(JSONObject json, boolean delete) {
        mResult = json;
    }

    /** What the module handed the script, or null while it has handed nothing. */
    public JSONObject getResult() {
        return mResult;
    }
}
