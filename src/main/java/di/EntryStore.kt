package di

import `is`.torratia.canary.base.BaseApplication
import `is`.torratia.canary.contentproviders.CanaryEntryContentProvider
import java.util.Date

/**
 * Counts over the stored timeline entries for APIIntentServiceEntry's paging (the rows
 * EntryDatabaseService writes, with the call type each was fetched under).
 */
object EntryStore {

    private fun count(selection: String, vararg args: String): Int =
        BaseApplication.getContext().contentResolver
            .query(CanaryEntryContentProvider.e, null, selection, arrayOf(*args), null)
            ?.use { it.count } ?: 0

    /** Stored entries of the location modified after the date (none without a date). */
    @JvmStatic
    fun countSince(date: Date?, locationId: Int): Int =
        if (date == null) 0 else count("location_id == ? AND last_modified > ?", locationId.toString(), date.time.toString())

    /** Stored entries of the location fetched as this type: the server offset to resume at. */
    @JvmStatic
    fun getOffset(type: Int, locationId: Int): Int =
        count("location_id == ? AND call_type == ?", locationId.toString(), type.toString())

    /** Type 3 (all entries) stored for the location; 0 means its backfill has not begun. */
    @JvmStatic
    fun getMissingType3(locationId: Int): Int = getOffset(3, locationId)

    /** Type 2 (away-mode entries) stored for the location; 0 means its backfill has not begun. */
    @JvmStatic
    fun getMissingType2(locationId: Int): Int = getOffset(2, locationId)
}
