/*
 * Persists video export clips through CanaryVideoExportContentProvider and reads them back by
 * entry id. Saving is an upsert keyed on entry id and device uuid: the code queries for a matching
 * row, updates it if found and inserts a new row otherwise. The class has a private constructor
 * and one shared instance, used here only to reach the private cursor reader from the companion
 * methods.
 */
package services.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.model.clip.VideoClip
import `is`.torratia.canary.contentproviders.CanaryVideoExportContentProvider
import java.util.Date

class VideoExportDatabaseService private constructor() {

    /**
     * Reads the current cursor row without moving the cursor. A stored request_at of 0 comes back
     * as a Date at the epoch, not as null.
     */
    private fun readVideoExport(cursor: Cursor): VideoClip {
        val clip = VideoClip()
        clip.deviceUuid = cursor.getString(cursor.getColumnIndex("device_uuid"))
        clip.entry = cursor.getString(cursor.getColumnIndex("entryId"))
        clip.isProcessing = cursor.getInt(cursor.getColumnIndex("processing")) > 0
        clip.duration = cursor.getInt(cursor.getColumnIndex("video_size"))
        clip.size = cursor.getInt(cursor.getColumnIndex("video_length"))
        clip.requestedAt = Date(cursor.getLong(cursor.getColumnIndex("request_at")))
        return clip
    }

    companion object {
        val instance = VideoExportDatabaseService()

        @JvmStatic
        fun getVideoExports(context: Context, entryId: String): List<VideoClip> {
            val contentResolver = context.contentResolver
            val videoExports = ArrayList<VideoClip>()

            val selection = "entryId == ?"
            val selectionArgs = arrayOf(entryId)
            val cursor = contentResolver.query(CanaryVideoExportContentProvider.CONTENT_URI, null, selection, selectionArgs, null)
            // A fresh cursor sits before the first row, so moveToNext visits every row. A null
            // cursor or no matches gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                val videoExport = instance.readVideoExport(cursor)
                videoExports.add(videoExport)
            }
            cursor?.close()
            return videoExports
        }

        @JvmStatic
        fun saveVideoExport(context: Context, videoExport: VideoClip) {
            val contentResolver = context.contentResolver
            val videoExportContentValues = ContentValues()
            videoExportContentValues.put("device_uuid", videoExport.deviceUuid)
            videoExportContentValues.put("entryId", videoExport.entry)
            videoExportContentValues.put("processing", videoExport.isProcessing)
            videoExportContentValues.put("video_size", videoExport.duration)
            videoExportContentValues.put("video_length", videoExport.size)
            // A missing requestedAt is stored as 0, which readVideoExport turns into a Date at the
            // epoch.
            videoExportContentValues.put("request_at", if (videoExport.requestedAt != null) videoExport.requestedAt!!.time else 0L)
            val selection = "entryId == ?" + " AND " + "device_uuid == ?"
            // deviceUuid must be non-null here, or the !! throws before anything is written.
            val selectionArgs = arrayOf(videoExport.entry, videoExport.deviceUuid!!)
            // The query only checks whether the entry and device pair already exists. If the
            // provider returns no cursor, the method returns without saving.
            val cursor = contentResolver.query(CanaryVideoExportContentProvider.CONTENT_URI, null, selection, selectionArgs, null)
                    ?: return
            // Example: a second save with the same entry and device updates that row instead of
            // adding another. A different device for the same entry inserts a second row.
            if (cursor.moveToFirst()) {
                contentResolver.update(CanaryVideoExportContentProvider.CONTENT_URI, videoExportContentValues, selection, selectionArgs)
            } else {
                contentResolver.insert(CanaryVideoExportContentProvider.CONTENT_URI, videoExportContentValues)
            }
            cursor.close()
        }

        @JvmStatic
        fun saveVideoExports(context: Context, videoExports: List<VideoClip>?) {
            // A null list does nothing. Otherwise each clip is saved in order, and each save runs
            // its own existence query.
            if (videoExports == null) {
                return
            }
            for (videoExport in videoExports) {
                saveVideoExport(context, videoExport)
            }
        }
    }
}
