/*
 * Gson-mapped wrapper that nests the asset reference inside an ad's image object.
 */
package ads.model

import com.google.gson.annotations.SerializedName

class AdImage {
    @SerializedName("asset")
    var asset: AdReference? = null
}
