// Stand-in for the DraraTix ad SDK's offer footer style (footer.FooterStyle, also imported as app.footer.FooterStyle;
// SDK not served by any registry).
package footer

import org.json.JSONObject

/** Footer of a web-traffic offer or of the required-information form. */
class FooterStyle(
    @JvmField var text: String,
    @JvmField val overrideText: Boolean,
    @JvmField val height: Int,
    @JvmField val color: String
) {
    fun interface Parser {
        fun parse(json: JSONObject?): FooterStyle
    }

    companion object {
        @JvmField
        val DEFAULT = FooterStyle("", false, 0, "#FFFFFF")

        /** A missing footer gives the default; missing fields keep the default's values. */
        fun fromJson(json: JSONObject?): FooterStyle = if (json == null) DEFAULT else FooterStyle(
            json.optString("text", DEFAULT.text),
            json.optBoolean("override_text", false),
            json.optInt("height", DEFAULT.height),
            json.optString("color", DEFAULT.color)
        )

        @JvmField
        val PARSER = Parser { fromJson(it) }
    }
}
