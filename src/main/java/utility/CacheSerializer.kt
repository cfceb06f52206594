package utility

import android.content.Context

/**
 * A journal file in the app's internal storage that the ad cache keeps its state in.
 */
interface CacheSerializer {
    /** Writes the whole journal; false when it could not be written. */
    fun save(context: Context, content: String): Boolean

    /** The journal's text, or null when there is none yet. */
    fun read(context: Context): String?

    /** Deletes the journal; false when a journal existed and could not be deleted. */
    fun delete(context: Context): Boolean
}
