/*
 * Holds one advertisement as Gson maps it from the JSON keys named in each @SerializedName, and
 * adds two derived reads. The image URL is rebuilt from the nested image asset reference.
 * Visibility combines the showAd flag with the optional expiration date.
 */
package ads.model

import app.dialogs.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

class AdContent {
    @SerializedName("_id")
    var id: String = ""

    @SerializedName("body")
    var body: String? = null

    @SerializedName("_updatedAt")
    var updatedAt: Date? = null

    @SerializedName("expirationDate")
    var expirationDate: Date? = null

    @SerializedName("primaryButton")
    var primaryButton: String? = null

    @SerializedName("secondaryButton")
    var secondaryButton: String? = null

    @SerializedName("promoCode")
    var promoCode: String? = null

    @SerializedName("recurrence")
    var recurrence: String? = null

    @SerializedName("showAd")
    var showAd: Boolean = false

    @SerializedName("templateId")
    var templateId: String? = null

    @SerializedName("primaryTemplateId")
    var primaryTemplateId: String? = null

    @SerializedName("secondaryTemplateId")
    var secondaryTemplateId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image")
    var image: AdImage? = null

    @SerializedName("headerText")
    var headerText: String? = null

    /**
     * Turns the last hyphen-joined part of the asset reference into a dot suffix, so
     * "image-abc-png" becomes "image-abc.png". A reference without a hyphen, or a null image or
     * asset, is returned unchanged.
     */
    fun getImageUrl(): String? {
        var url = image?.asset?.ref
        if (url?.contains("-") == true) {
            val components = url.split("-").toMutableList() as ArrayList<String>
            val lastComponent = components.last()
            url = url.replace("-$lastComponent", ".$lastComponent")
        }
        return url
    }

    /**
     * An ad shows only when showAd is true and either it has no expiration date or
     * DateUtils.isExpired reports it as not expired.
     */
    fun isAdVisible(): Boolean = if (!showAd) {
        false
    }else {
        expirationDate == null || !DateUtils.isExpired(expirationDate!!)
    }
}
