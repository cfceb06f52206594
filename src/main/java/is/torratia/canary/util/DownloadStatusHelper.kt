/*
 * Gives an entry one of three download states. An entry already downloaded is ready. It is in
 * progress if its first stored export is still processing and was requested under six hours ago.
 * Otherwise it is not started.
 */
package `is`.torratia.canary.util

import android.content.Context
import app.dialogs.DateUtils
import app.model.entry.Entry
import services.database.VideoExportDatabaseService
import java.util.concurrent.TimeUnit

object DownloadStatusHelper {
  enum class DownloadState {
    NOT_STARTED,
    IN_PROGRESS,
    DOWNLOAD_READY
  }

  // Only the first export is checked: still processing and requested within the last six hours
  private fun isDownloadRecent(context: Context, entry: Entry) : Boolean {
    val downloads = VideoExportDatabaseService.getVideoExports(context, entry.entryId)
    if (downloads.isNotEmpty()) {
      val d = downloads.iterator().next()
      val now = DateUtils.now().time
      val then = d.requestedAt!!.time
      // Example: an export requested 5h59m ago and still processing gives true, but at six hours
      // or more it gives false, so getDownloadState reports NOT_STARTED.
      val earlier = now - then
      if (d.processing && earlier < TimeUnit.HOURS.toMillis(6)) {
        return true
      }
    }
    return false
  }

  @JvmStatic
  fun getDownloadState(context: Context, entry: Entry) : DownloadState {
    if (entry.isDownloaded) {
      return DownloadState.DOWNLOAD_READY
    } else if (isDownloadRecent(context, entry)) {
      return DownloadState.IN_PROGRESS
    } else {
      return DownloadState.NOT_STARTED
    }
  }
}
