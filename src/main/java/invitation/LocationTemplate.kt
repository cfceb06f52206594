/*
 * Pairs a numeric location with a template id string.
 */
package invitation

import com.google.gson.annotations.SerializedName

class LocationTemplate {
    @SerializedName("location")
    var location: Int = 0

    @SerializedName("template_id")
    var templateId: String = ""
}
