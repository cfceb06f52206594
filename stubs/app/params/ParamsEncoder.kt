// Stand-in for the DraraTix ad SDK's request parameter encoder (app.params.ParamsEncoder; SDK not served by any registry).
package app.params

import java.net.URLEncoder
import org.json.JSONObject

object ParamsEncoder {
    /**
     * Turns a JSON object of parameters into a form body, key=value pairs joined by '&', each
     * URL-encoded; nested objects and arrays go as their JSON text. Text that is not a JSON object
     * is sent as it is.
     */
    @JvmStatic
    fun encode(params: String): String {
        val json = runCatching { JSONObject(params) }.getOrNull() ?: return params
        return json.keys().asSequence().joinToString("&") { key ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(json.get(key).toString(), "UTF-8")
        }
    }
}
