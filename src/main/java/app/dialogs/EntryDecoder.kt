package app.dialogs

import app.thumbnail.Thumbnail
import java.net.URLDecoder

/**
 * Decodes a clip's entry id (already formatted from its resource URI) for the clip copies the
 * entry screen pages through. No id gives null.
 */
object EntryDecoder {
    @JvmStatic
    fun decodeEntry(entry: String?, thumbnail: Thumbnail): String? {
        return entry?.let { URLDecoder.decode(it, "UTF-8") }
    }
}
