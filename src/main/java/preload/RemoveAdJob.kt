/*
 * Drops the ad from the controller's map, runs removeAdFromDisk under the controller's IO context,
 * and then rewrites the asset journal and the ad journal, in that order.
 */
package preload

import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.withContext

internal class RemoveAdJob(private val adId: String, val controller: CacheController) {
    suspend fun run() {
        DraraTixLog.d("remove ad with id $adId")
        controller.adCacheMap.remove(adId)
        withContext(controller.coroutineContext) {
            removeAdFromDisk(controller, adId)
        }
        controller.writeAssetsToDisk()
        controller.writeAdsToDisk()
    }
}
