// Stand-in for the DraraTix ad SDK's request-parameter record (draratix.params.AdCacheRecord; SDK not served by any registry).
package draratix.params

import org.json.JSONObject

/**
 * A record that contributes parameters to an ad request. Ad records override getParameters,
 * asset records override toJson; each defaults to the other, so an implementation overrides one.
 */
interface AdCacheRecord {
    suspend fun getParameters(): JSONObject = toJson()

    suspend fun toJson(): JSONObject = getParameters()
}
