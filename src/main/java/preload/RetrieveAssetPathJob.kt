/*
 * Hashes the URL and returns the disk cache file path only when hasAdFile confirms the file
 * exists; a missing file, or an Exception from either lookup, yields null.
 */
package preload

import android.content.Context

internal class RetrieveAssetPathJob(val url: String, val controller: CacheController, val context: Context) {
    suspend fun run(): String? {
        val assetId = CacheController.hashUrl(url)
        return try {
            val cachedFilePath: String?
            if (!controller.diskLruCacheHelper.hasAdFile(assetId)) {
                cachedFilePath = null
            } else {
                cachedFilePath = controller.diskLruCacheHelper.getAdFilePath(assetId, context)
            }
            return cachedFilePath
        } catch (e: Exception) {
            null
        }
    }
}
