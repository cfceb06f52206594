// Stand-in for the DraraTix ad SDK's parsed VAST ad (draratix.vast.VastAd; SDK not served by any registry).
package draratix.vast

import org.json.JSONObject

/** The VAST ad as the SDK's JavaScript hands it over in JSON (times in milliseconds). */
class VastAd(val creative: Creative, private val clickThroughUrl: String?, private val clickTracking: List<String>) {
    class Creative(val duration: Long, val skipOffset: Long)

    fun clickThrough(): String? = clickThroughUrl

    fun clickTrackingUrls(): List<String> = clickTracking

    companion object {
        @JvmStatic
        fun parse(json: JSONObject): VastAd {
            val creative = json.optJSONObject("creative") ?: JSONObject()
            val tracking = json.optJSONArray("click_tracking")
            val urls = (0 until (tracking?.length() ?: 0)).map { tracking!!.getString(it) }
            return VastAd(
                Creative(creative.optLong("duration"), creative.optLong("skip_offset")),
                json.optString("click_through").ifEmpty { null },
                urls
            )
        }
    }
}
