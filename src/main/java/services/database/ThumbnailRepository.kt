package services.database

import android.content.Context
import app.api.models.Device
import app.api.models.Entry
import app.thumbnail.Thumbnail
import java.util.concurrent.ConcurrentHashMap

/**
 * The thumbnails of timeline entries, kept for the life of the process: they come with each
 * entry from the API and are stored again whenever the entry is saved.
 */
object ThumbnailRepository {
    private val byEntry = ConcurrentHashMap<String, List<Thumbnail>>()

    private fun plain(uuid: String?): String? = uuid?.replace("-", "")

    @JvmStatic
    fun saveThumbnailsForEntry(context: Context, entry: Entry) {
        val id = entry.id ?: return
        byEntry[id] = ArrayList(entry.thumbnails)
    }

    @JvmStatic
    fun saveThumbnail(context: Context, thumbnail: Thumbnail) {
        val id = thumbnail.entry ?: return
        byEntry[id] = (byEntry[id] ?: emptyList()).filter { it.signedUrl != thumbnail.signedUrl } + thumbnail
    }

    @JvmStatic
    fun getThumbnailsForEntry(context: Context, entryId: String): List<Thumbnail> =
        byEntry[entryId] ?: emptyList()

    /**
     * Drops the entry's thumbnails taken by the device.
     */
    @JvmStatic
    fun removeStaleThumbnails(context: Context, device: Device, entryId: String) {
        val uuid = plain(device.uuid)
        byEntry.computeIfPresent(entryId) { _, list -> list.filter { it.deviceId != uuid } }
    }

    /**
     * The newest thumbnail the device took, or null.
     */
    @JvmStatic
    fun getLatestThumbnail(context: Context, deviceUUID: String): Thumbnail? {
        val uuid = plain(deviceUUID)
        return byEntry.values.flatten().filter { it.deviceId == uuid }.maxByOrNull { it.startTime }
    }

    @JvmStatic
    fun getThumbnailFor(device: Device): Thumbnail? {
        val uuid = plain(device.uuid)
        return byEntry.values.flatten().filter { it.deviceId == uuid }.maxByOrNull { it.startTime }
    }
}
