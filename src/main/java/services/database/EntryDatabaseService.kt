/*
 * Stores, reads and removes entry rows through the entry content provider, converting Entry
 * objects to and from rows with toContentValues and cursorToEntry. Saving goes through
 * upsertEntry: a deleted entry posts an EntryDeletedEvent and loses its row, while any other entry
 * is inserted and then onEntrySaved writes its labels, thumbnails and video exports through other
 * services. Queries filter by location, start time, entry type and starred flag, sorted on
 * start_time. The async variants launch on the scope inherited from AppScope and report back
 * through LiveData.postValue. Per-location flags on the location provider's rows are written by
 * updateLocationTotals and read by hasLocationEntries, which use the same callType-to-column
 * mapping.
 */
package services.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.models.Entry
import app.api.models.EntryDeletedEvent
import app.dialogs.EventBus
import app.dialogs.GsonHelper
import app.mode.LocationMode
import com.google.gson.reflect.TypeToken
import `is`.torratia.canary.contentproviders.CanaryEntryContentProvider
import `is`.torratia.canary.contentproviders.CanaryLocationContentProvider
import java.util.Date
import kotlinx.coroutines.launch

object EntryDatabaseService : AppScope() {

    /*
    Entry-bound usage:
      - Save
      - Update
      - Star
    */

    @JvmStatic
    fun saveEntry(context: Context, entry: Entry, callType: Int) {
        // upsertEntry returns false both for a deleted entry and for a failed insert, so dependent
        // data is written only after a successful insert.
        if (upsertEntry(context, entry, callType)) {
            onEntrySaved(context, entry)
        }
    }

    @JvmStatic
    fun saveEntries(context: Context, entries: List<Entry>, callType: Int) {
        entries.forEach { entry ->
            val contentValues = toContentValues(entry, callType)
            // Dropping these two keys leaves the stored call_type and last_modified columns of an
            // existing row unchanged when the update matches.
            contentValues.remove("call_type")
            contentValues.remove("last_modified")
            val modified = context.contentResolver.update(CanaryEntryContentProvider.e,
                    contentValues,
                    "entry_id == ?",
                    arrayOf(entry.id))
            // Zero rows matched means the entry is not stored yet; it and a deleted entry go through
            // the insert path, which handles deleted entries.
            if (modified < 1 || entry.isDeleted) {
                // For a deleted entry the update above has already run, and upsertEntry then
                // removes the row and posts the deletion event.
                saveEntry(context, entry, callType)
            } else {
                // The row already existed and was updated, so only the labels, thumbnails and
                // video exports are refreshed.
                onEntrySaved(context, entry)
            }
        }
    }

    @JvmStatic
    fun saveAllEntries(context: Context, entries: List<Entry>, callType: Int) {
        // Unlike saveEntries, there is no update attempt: each entry goes straight to
        // upsertEntry's insert or delete.
        entries.forEach { entry -> saveEntry(context, entry, callType) }
    }

    @JvmStatic
    fun saveAllEntriesAsync(context: Context, entries: List<Entry>, callType: Int): LiveData<Boolean> {
        val wasSaved = MutableLiveData<Boolean>()
        // postValue can be called from any thread, which lets the coroutine report its result. If
        // saving throws, true is never posted.
        scope.launch {
            saveAllEntries(context, entries, callType)
            wasSaved.postValue(true)
        }
        return wasSaved
    }

    @JvmStatic
    fun upsertEntry(context: Context, entry: Entry, callType: Int): Boolean {
        if (entry.isDeleted) {
            // The event is posted before the row is removed, and false tells saveEntry to skip
            // onEntrySaved.
            EventBus.post(EntryDeletedEvent(entry.id))
            deleteEntry(context, entry.id)
            return false
        }
        val contentValues = toContentValues(entry, callType)
        // ContentResolver.insert returns null when the provider inserted nothing, which maps to
        // false here.
        return context.contentResolver.insert(CanaryEntryContentProvider.e, contentValues) != null
    }

    @JvmStatic
    fun setEntryStarred(context: Context, entryId: String, starred: Boolean) {
        // Only the starred column is written. An unknown entryId matches no rows and changes
        // nothing, with no error.
        val contentValues = ContentValues()
        contentValues.put("starred", starred)
        context.contentResolver.update(
                CanaryEntryContentProvider.e,
                contentValues,
                "entry_id == ?",
                arrayOf(entryId)
        )
    }

    /**
     * Runs only after the entry row itself has been written. The labels, thumbnails and video
     * exports are each handed to their own service, keyed by the entry.
     */
    private fun onEntrySaved(context: Context, entry: Entry) {
        // Labels
        LabelDatabaseService.setLabelsForEntryId(context, entry.id, entry.labels)
        // Thumbnails
        ThumbnailRepository.saveThumbnailsForEntry(context, entry)
        // Video Exports
        VideoExportDatabaseService.saveVideoExports(context, entry.videoExports)
    }

    /**
     * Returns the location's entries newest first. A null cursor gives an empty list.
     */
    fun getEntriesForLocation(context: Context, locationId: Int): List<Entry> {
        context.contentResolver.query(
                CanaryEntryContentProvider.e,
                null,
                "location_id == ?",
                arrayOf(locationId.toString()), "start_time DESC"
        )?.use { cursor ->
            val out = mutableListOf<Entry>()
            // moveToFirst is false on an empty cursor, so the do/while never reads a row that is
            // not there.
            if (cursor.moveToFirst())
                do {
                    out.add(cursorToEntry(cursor))
                } while (cursor.moveToNext())
            cursor.close()
            return out
        }
        return emptyList()
    }

    @JvmStatic
    fun getEntryById(context: Context, entryId: String?): Entry? {
        // A null id returns before any query is made.
        if (entryId == null) return null
        var entry: Entry? = null
        val cursor = context.contentResolver.query(
                CanaryEntryContentProvider.e,
                null,
                "entry_id == ?",
                arrayOf(entryId),
                null
        )
        // Only the first matching row is converted, even when several rows share the id.
        if ((cursor != null) && cursor.moveToFirst()) {
            entry = cursorToEntry(cursor)
        }
        cursor?.close()
        return entry
    }

    @JvmStatic
    fun getEntryFromEntryIdAsync(context: Context, entryId: String?): LiveData<Entry?> {
        val data = MutableLiveData<Entry?>()
        scope.launch {
            var entry: Entry? = null
            val cursor = context.contentResolver.query(
                    CanaryEntryContentProvider.e,
                    null,
                    "entry_id == ?",
                    arrayOf(entryId),
                    null
            )
            if ((cursor != null) && cursor.moveToFirst()) {
                entry = cursorToEntry(cursor)
            }
            cursor?.close()
            // Posts null when no row matched.
            data.postValue(entry)
        }
        return data
    }

    @JvmStatic
    fun getEntriesBetween(startDate: Date, endDate: Date, locationId: Int): List<Entry> {
        // Selects entries of the location whose start_time lies within both dates, inclusive, and
        // whose entry_type is "motion" or "0". For example, startDate 1000 and endDate 5000
        // (millis) match start_time 1000 through 5000.
        var query = "location_id == ?"
        query += " AND "
        query += "start_time <= ?"
        query += " AND "
        query += "start_time >= ?"
        query += " AND ("
        query += "entry_type == ?"
        query += " OR "
        query += "entry_type == ? )"

        // Order must follow the placeholders: endDate binds the <= bound and startDate the >=
        // bound.
        val ss = arrayOf(
                locationId.toString(),
                endDate.time.toString(),
                startDate.time.toString(),
                "motion",
                "0")

        contentResolver.query(
                CanaryEntryContentProvider.e,
                null,
                query,
                ss,
                "start_time DESC"
        )?.use { cursor ->
            val out = mutableListOf<Entry>()
            if (cursor.moveToFirst()) {
                do {
                    out.add(cursorToEntry(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
            return out
        }
        return emptyList()
    }

    @JvmStatic
    fun getStarredMotionEntries(startDate: Date, locationId: Int): List<Entry> {
        // startDate acts as an upper bound here: with startDate 5000, starred motion entries
        // starting at 5000 or earlier match, newest first.
        var query = "location_id == ?"
        query += " AND "
        query += "start_time <= ?"
        query += " AND "
        query += "entry_type == ?"
        query += " AND "
        query += "starred == ?"
        val ss = arrayOf(
                locationId.toString(),
                startDate.time.toString(),
                "motion",
                "1"
        )

        contentResolver.query(
                CanaryEntryContentProvider.e,
                null,
                query,
                ss,
                "start_time DESC"
        )?.use { cursor ->
            val out = mutableListOf<Entry>()
            if (cursor.moveToFirst()) {
                do {
                    out.add(cursorToEntry(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
            return out
        }
        return emptyList()
    }

    @JvmStatic
    fun getLastModifiedDate(context: Context, locationId: Int): Date? {
        // Skips rows whose entry_type is "4" and sorts newest last_modified first, so only the
        // first row is needed.
        context.contentResolver.query(
                CanaryEntryContentProvider.e,
                null,
                "location_id == ? AND entry_type != ? ",
                arrayOf(locationId.toString(), 4.toString()),
                "last_modified DESC"
        )?.let { cursor ->
            var lastModifiedDate: Date? = null
            if (cursor.moveToFirst()) {
                val entry = cursorToEntry(cursor)
                val date = entry.lastModified
                // Without an activation date the bound is 0, so any stored date passes.
                val activatedOn = SubscriptionDatabaseService.getActivatedOn(context, locationId)?.time ?: 0L
                // A last-modified date earlier than activation yields null. For example,
                // activation 2000 and date 1500 gives null, while date 2500 is returned.
                if (activatedOn <= date!!.time) {
                    lastModifiedDate = date
                }
            }
            cursor.close()
            return lastModifiedDate
        }
        return null
    }

    /**
     * Returns the oldest matching entry (start_time ascending) for the location, or null for a
     * callType other than 1, 2 or 3 or when nothing matches.
     */
    @JvmStatic
    fun getFirstEntryByType(context: Context, callType: Int, locationId: Int): Entry? {
        var query = ""
        var ss: Array<String> = emptyArray()
        when (callType) {
            1 -> {
                query = "location_id == ?"
                query += " AND "
                // Type 1 matches rows stored with call_type 1.
                query += "call_type == ?"
                ss = arrayOf(locationId.toString(), callType.toString())
            }
            2 -> {
                query = "location_id == ?"
                query += " AND "
                query += "location_mode == ?"
                query += " AND "
                query += "call_type != ?"
                query += " AND "
                query += "call_type != ?"
                // Type 2 matches rows whose location_mode equals the "away" mode's value and whose
                // call_type is neither 3 nor 4.
                ss = arrayOf(locationId.toString(), LocationMode.fromName("away").value, 3.toString(), 4.toString())
            }
            3 -> {
                query = "location_id == ?"
                query += " AND "
                query += "starred == ?"
                query += " AND "
                query += "call_type != ?"
                // Type 3 matches starred rows whose call_type is not 4.
                ss = arrayOf(locationId.toString(), "1", 4.toString())
            }
            else -> return null
        }

        return context.contentResolver.query(
                CanaryEntryContentProvider.e,
                null,
                query,
                ss,
                "start_time ASC"
        )?.use { cursor ->
            if (cursor.count > 0) {
                // count > 0 guarantees the first row exists before it is read.
                cursor.moveToFirst()
                val entry = cursorToEntry(cursor)
                cursor.close()
                entry
            } else {
                null
            }
        }
    }

    /*
    Bulk delete / Maintenance
    */

    @JvmStatic
    fun deleteEntry(context: Context, id: String?) {
        // Removes every row carrying this entry_id; an id with no row deletes nothing.
        context.contentResolver.delete(CanaryEntryContentProvider.e,
                "entry_id == ?",
                arrayOf(id))
    }

    @JvmStatic
    fun deleteEntriesBefore(context: Context, date: Date, locationId: Int): Int {
        // Deletes unstarred entries of the location that started strictly before date and returns
        // how many rows went. With date 3000, a row starting at 3000 is kept.
        var query = "start_time < ?"
        query += " AND "
        query += "starred == ?"
        query += " AND "
        query += "location_id == ?"
        return context.contentResolver.delete(CanaryEntryContentProvider.e,
                query,
                arrayOf(date.time.toString(), 0.toString(), locationId.toString()))
    }

    @JvmStatic
    fun purgeOutdatedEntries(context: Context, locationId: Int) {

        // Delete all expired entries and thumbnails for location (on a per-device basis)

        val devices = DeviceDatabase.getDevicesForLocation(context, locationId)
        // Entries are loaded once before the device loop, so a later device may reach an entry an
        // earlier device already deleted, and that delete then matches no rows.
        val entries = queryEntriesForLocation(context, locationId)
        // With no subscription for the location, nothing is purged.
        val subscription = SubscriptionDatabaseService.getSubscriptionFromContext(context, locationId)
                ?: return

        devices.forEach { device ->

            val timelineStartDate = subscription.getTimelineStartDateFor(device.serialNumber)

            // An entry is handled for a device only when it is unstarred and lists that device's
            // uuid. The cutoff is the timeline start date for that device's serial number.
            entries.forEach { entry ->

                if (!entry.starred && entry.devices.contains(device.uuid)) {

                    // For expirable entries older than the cutoff, stale thumbnails are removed
                    // first, and the entry is deleted once no thumbnails remain for it.
                    if (entry.isExpirable && entry.startTime.before(timelineStartDate) && !entry.starred) {
                        ThumbnailRepository.removeStaleThumbnails(context, device, entry.id)
                        val thumbnails = ThumbnailRepository.getThumbnailsForEntry(context, entry.id)
                        if (thumbnails.isNullOrEmpty()) {
                            deleteEntry(context, entry.id)
                        }
                    }

                    // This runs after the block above for any entry older than the cutoff,
                    // expirable or not, so such an entry is deleted whether or not thumbnails
                    // remained.
                    if (entry.startTime.before(timelineStartDate) && !entry.starred) {
                        deleteEntry(context, entry.id)
                    }

                }
            }

        }

    }

    /*
    Locations usage
    */

    @JvmStatic
    fun hasLocationEntries(context: Context, locationId: Int, callType: Int): Boolean {
        // Reads the flags from the location row, not from the entry rows. Call type 1 reads
        // has_entry_flagged_total, 2 reads has_armed_total and 3 reads has_entry_total, as
        // updateLocationTotals writes them. Other types report true without checking. No location
        // row gives false.
        val cursor = context.contentResolver.query(
                CanaryLocationContentProvider.e,
                null,
                "location_id == ?",
                arrayOf(locationId.toString()), null
        )

        var hasEntries: Int

        if (cursor != null && cursor.moveToFirst()) {
            // The flag columns hold the booleans written by updateLocationTotals and read back as
            // 1 or 0 here.
            hasEntries = when (callType) {
                1 -> {
                    cursor.getInt(cursor.getColumnIndex("has_entry_flagged_total"))
                }
                2 -> {
                    cursor.getInt(cursor.getColumnIndex("has_armed_total"))
                }
                3 -> {
                    cursor.getInt(cursor.getColumnIndex("has_entry_total"))
                }
                else -> {
                    // The cursor is closed here because the early return skips the close below.
                    cursor.close()
                    return true
                }
            }
        } else {
            hasEntries = 0
        }

        cursor?.close()
        return hasEntries > 0
    }

    @JvmStatic
    fun updateLocationTotals(locationId: Int, callType: Int, hasEntry: Boolean) {
        val values = ContentValues()
        when (callType) {
            1 -> values.put("has_entry_flagged_total", hasEntry)
            2 -> values.put("has_armed_total", hasEntry)
            3 -> values.put("has_entry_total", hasEntry)
            else -> return
        }
        contentResolver.update(
                CanaryLocationContentProvider.e,
                values,
                "location_id == ?",
                arrayOf(locationId.toString())
        )
    }

    /*
    Query utilities
    */
    private fun queryEntriesForLocation(context: Context, locationId: Int): List<Entry> {
        // Same query as getEntriesForLocation, kept private for purgeOutdatedEntries. use closes
        // the cursor when the block returns.
        val cursor = context.contentResolver.query(
                CanaryEntryContentProvider.e,
                null,
                "location_id == ?",
                arrayOf(locationId.toString()),
                "start_time DESC"
        )
        cursor?.use {
            val out = mutableListOf<Entry>()
            if (it.moveToFirst())
                do {
                    out.add(cursorToEntry(it))

                } while (it.moveToNext())
            return out
        }
        return emptyList()
    }

    /*
    Conversion Utilities
    */
    @JvmStatic
    fun toContentValues(entry: Entry, callType: Int): ContentValues {
        // Maps an Entry to the provider's columns. Null description and type are stored as empty
        // strings, dates as epoch milliseconds, duration as text and devices as a JSON list.
        // callType lands in call_type, which saveEntries strips before updating.
        val values = ContentValues()


        values.put("duration", entry.duration.toString())
        values.put("end_time", entry.endTime.time)
        values.put("entry_description", entry.entryDescription ?: "")
        values.put("entry_type", entry.entryType ?: "")
        values.put("entry_id", entry.id)
        values.put("last_modified", entry.lastModified.time)
        values.put("location_id", entry.locationId)
        values.put("starred", entry.starred)
        values.put("start_time", entry.startTime.time)
        // Only the number of thumbnails is stored; the thumbnails themselves are saved by
        // onEntrySaved.
        values.put("thumbnail_count", entry.thumbnails.size)
        values.put("call_type", callType)
        values.put("exported", entry.exported)
        values.put("devices", GsonHelper.toJson(entry.devices))
        values.put("customer", entry.customer)
        values.put("location_mode", entry.locationMode)
        values.put("device_mode", entry.deviceMode)

        return values

    }

    /**
     * Reads the row the cursor currently points at, so callers must position it first. A null or
     * empty cursor yields a blank Entry(). call_type, thumbnail_count and device_mode are written
     * by toContentValues but not read back here.
     */
    fun cursorToEntry(cursor: Cursor?): Entry {

        val out = Entry()

        if (cursor != null && cursor.count > 0) {
            out.id = cursor.getString(cursor.getColumnIndex("entry_id"))
            out.duration = cursor.getInt(cursor.getColumnIndex("duration"))
            out.endTime = Date(cursor.getLong(cursor.getColumnIndex("end_time")))
            out.lastModified = Date(cursor.getLong(cursor.getColumnIndex("last_modified")))
            out.startTime = Date(cursor.getLong(cursor.getColumnIndex("start_time")))
            out.entryDescription = cursor.getString(cursor.getColumnIndex("entry_description"))
            out.entryType = cursor.getString(cursor.getColumnIndex("entry_type"))
            out.locationId = cursor.getInt(cursor.getColumnIndex("location_id"))
            // Booleans are stored as integers, so any value above 0 reads as true.
            out.starred = cursor.getInt(cursor.getColumnIndex("starred")) > 0
            out.exported = cursor.getInt(cursor.getColumnIndex("exported")) > 0
            out.customer = cursor.getInt(cursor.getColumnIndex("customer"))
            out.locationMode = cursor.getString(cursor.getColumnIndex("location_mode"))

            val devicesRaw = cursor.getString(cursor.getColumnIndex("devices"))
            // The TypeToken carries the List<String> element type so Gson can rebuild the devices
            // list from the JSON written by toContentValues.
            val type = object : TypeToken<List<String>>() {}.type
            out.devices = GsonHelper.fromJson<MutableList<String>>(devicesRaw, type)

        }
        return out

    }

}
