/*
 * Builds one JSON object by merging every given parameter source's result into it, in argument
 * order.
 */
package draratix.params

import org.json.JSONObject

class QueryParameters(vararg val parameters: AdCacheRecord) : AdCacheRecord {

    override suspend fun getParameters(): JSONObject
    {
        val output: JSONObject = JSONObject()

        parameters.forEach {
            JsonMerger.merge(output, it.getParameters())
        }
        return output
    }
}
