/*
 * Collects the parameters of preloaded ads held by sourceRegistry and returns them as JSON, either
 * for every stored ad or for one ad ID. Both public methods put the array under "preloaded_ads".
 * If the array is empty, they return an empty object, so callers get no key at all rather than an
 * empty list. Implementers only need to supply sourceRegistry.
 */
package draratix.params

import org.json.JSONArray
import org.json.JSONObject
import preload.OfflineAdStore

interface PreloadedVastData : AdCacheRecord {

    val sourceRegistry: OfflineAdStore

    override suspend fun getParameters(): JSONObject
    {
        val output: JSONObject = JSONObject()
        val preloadedAds = getAllPreloadParameters()
        if (preloadedAds.length() == 0)
        {
            return output
        }

        output.put("preloaded_ads", preloadedAds)
        return output
    }

    suspend fun getParametersForAdId(adId: String):  JSONObject
    {
        val output: JSONObject = JSONObject()
        val preloadedAds = getPreloadParametersForAdId(adId)

        if (preloadedAds.length() == 0)
        {
            return output
        }

        output.put("preloaded_ads", preloadedAds)
        return output
    }

    private suspend fun getPreloadParametersForAdId(adId: String): JSONArray
    {
        val output = JSONArray()
        // Only non-null parameters of a known ad are added
        sourceRegistry.getAllAds()[adId]?.getParameters()?.let { output.put(it) }
        return output
    }

    private suspend fun getAllPreloadParameters(): JSONArray
    {
        val output = JSONArray()
        // Each stored ad adds one entry, in the map's iteration order.
        sourceRegistry.getAllAds().forEach {
            output.put(it.value.getParameters())
        }
        return output
    }
}
