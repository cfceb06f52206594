/*
 * Gson-mapped holder of the raw asset reference string that AdContent.getImageUrl rewrites.
 */
package ads.model

import com.google.gson.annotations.SerializedName

class AdReference {
    @SerializedName("_ref")
    var ref: String? = null
}
