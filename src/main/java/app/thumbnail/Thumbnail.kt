/*
 * Gson-mapped thumbnail record. Its getters normalize deviceId by removing every hyphen and pass
 * entry through AppUtils.formatEntry on each read.
 */
package app.thumbnail

import com.google.gson.annotations.SerializedName
import `is`.torratia.canary.util.AppUtils

/**
 * Open so that ThumbnailCopy can extend it.
 */
open class Thumbnail {
    @SerializedName("start_time")
    var startTime: Long = 0
    @SerializedName("signed_url")
    var signedUrl: String? = null
    @SerializedName("device_id")
    var deviceId: String? = null
        get() = field?.replace("-", "")
    @SerializedName("entry")
    var entry: String? = null
        get() = AppUtils.formatEntry(field)
    var duration: Long = 0
    var description: String? = null
    var rank: Int = 0
    var index: Int = 0
    var overlayId: Int? = null
    var subtitle: String? = null
    var priority: Int? = 0
    var selected: Boolean = false
}
