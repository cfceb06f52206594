// Stand-in for the DraraTix ad SDK's web-traffic header (webtraffic.WebTrafficHeader, also imported as
// app.webtraffic.WebTrafficHeader; SDK not served by any registry).
package webtraffic

import org.json.JSONObject

/** The header shown over a web-traffic offer. */
class WebTrafficHeader(@JvmField val text: String, @JvmField val textColor: String, @JvmField val backgroundColor: String) {
    fun interface Parser {
        fun parse(json: JSONObject?): WebTrafficHeader
    }

    companion object {
        @JvmField
        val PARSER = Parser { json ->
            WebTrafficHeader(
                json?.optString("text", "") ?: "",
                json?.optString("text_color", "#000000") ?: "#000000",
                json?.optString("background_color", "#FFFFFF") ?: "#FFFFFF"
            )
        }
    }
}
