// Stand-in for the DraraTix ad SDK's JSON merge helper (draratix.params.JsonMerger; SDK not served by any registry).
package draratix.params

import org.json.JSONObject

object JsonMerger {
    /** Copies every key of [source] into [target], replacing keys already there. */
    @JvmStatic
    fun merge(target: JSONObject, source: JSONObject?): JSONObject {
        source?.keys()?.forEach { key -> target.put(key, source.get(key)) }
        return target
    }
}
