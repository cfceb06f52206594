package app.model

import app.model.device.MetaInfo
import com.google.gson.annotations.SerializedName

/**
 * A page of readings; links.next is the resource URI of the next page, null on the last one.
 */
class ReadingResponse {
    @SerializedName("objects")
    var readings: List<Reading> = emptyList()

    @SerializedName("meta")
    var links: MetaInfo = MetaInfo()
}
