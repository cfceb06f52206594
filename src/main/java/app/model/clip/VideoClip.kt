/*
 * Holds one video clip's record, with Gson annotations mapping snake_case JSON keys onto the
 * fields; filePath, thumbnailUrl and playbackPosition have no such annotation.
 */
package app.model.clip

import com.google.gson.annotations.SerializedName
import `is`.torratia.canary.util.AppUtils
import java.util.Date

class VideoClip {
    @SerializedName(value = "device_uuid")
    var deviceUuid: String? = null

    @SerializedName(value = "download_url")
    var downloadUrl: String? = null

    @SerializedName(value = "entry")
    var entry: String? = null
        get() {
            // If parseLongOrZero yields a nonzero number, entry is returned re-rendered from that
            // Long; a zero result returns the stored text unchanged, so null stays null.
            val `val` = AppUtils.parseLongOrZero(field)
            return if (`val` == 0L) {
                field
            } else `val`.toString()
        }

    @SerializedName(value = "processing")
    var isProcessing = false

    @SerializedName(value = "duration")
    var duration = 0

    @SerializedName(value = "size")
    var size = 0

    @SerializedName(value = "requested_at")
    var requestedAt: Date? = null

    var filePath: String? = null

    var thumbnailUrl: String? = null

    var playbackPosition: Int = 0
}
