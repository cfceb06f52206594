package app.ads.utility

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns bitmap if available either from memory
 * or from disk cache. Returns Null, otherwise.
 */
internal class GetBitmapFromCacheCoroutine (
    val cache: ImageCacheManager,
    val url: String
) {
    suspend fun load(): Bitmap? {
        // look in memory cache
        var bitmap = cache.memoryCache[url]?.get()
        if (bitmap != null) return bitmap
        // look on disk
        return withContext(Dispatchers.IO) {
            (cache.retrieveBitmap(url) as? Result.Success<Bitmap>)?.value
        }
    }
}
