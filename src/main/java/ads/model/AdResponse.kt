/*
 * Gson-mapped top level of an ad response, whose result field carries the AdContent.
 */
package ads.model

import com.google.gson.annotations.SerializedName

class AdResponse {
    @SerializedName("result")
    var result: AdContent? = null
}
