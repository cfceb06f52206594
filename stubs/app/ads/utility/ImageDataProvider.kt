// Stand-in for the DraraTix ad SDK's image cache interface and its memory-cache helpers (app.ads.utility.ImageDataProvider,
// isCached, cacheBitmap; SDK not served by any registry).
package app.ads.utility

import android.graphics.Bitmap
import java.lang.ref.SoftReference

/** Ad images by URL: preloaded into memory, then handed to the ad views. */
interface ImageDataProvider {
    suspend fun downloadAndCacheImage(url: String)

    suspend fun retrieveBitmap(key: String): Result<Bitmap>
}

/** True while the memory cache still holds a bitmap for [url]. */
internal fun isCached(manager: ImageCacheManager, url: String): Boolean = manager.memoryCache[url]?.get() != null

internal fun cacheBitmap(manager: ImageCacheManager, url: String, bitmap: Bitmap) {
    manager.memoryCache[url] = SoftReference(bitmap)
}
