// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.preload.Serializable (SDK not served by any registry).
package com.draratix.android.sdk.preload;

import org.json.JSONException;
import org.json.JSONObject;

/** A cache record that writes itself to the cache journal as JSON. */
public interface Serializable {
    JSONObject serialize() throws JSONException;
}
