/*
 * Builds a trimmed copy of a Thumbnail, taking its display fields through the normalizing getters
 * and adding a decodedEntry produced by EntryDecoder from the source entry and thumbnail.
 */
package app.thumbnail

import app.dialogs.EntryDecoder
import app.model.ScheduleWindow

class ThumbnailCopy(thumbnail: Thumbnail) : Thumbnail() {
    var decodedEntry: String? = null
    var devices: ArrayList<ScheduleWindow> = ArrayList()

    init {
        index = thumbnail.index
        deviceId = thumbnail.deviceId
        signedUrl = thumbnail.signedUrl
        decodedEntry = EntryDecoder.decodeEntry(thumbnail.entry, thumbnail)
        description = thumbnail.description
        subtitle = thumbnail.subtitle
    }

}
