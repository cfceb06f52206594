/*
 * Returns null for an absent or JSON-null key instead of the text "null".
 */
@file:JvmName("JsonUtilsKt")

package app.ads.utility

import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONObject.getStringOrNull(key: String): String? {
    if (isNull(key)) {
        return null
    }
    return getString(key)
}
