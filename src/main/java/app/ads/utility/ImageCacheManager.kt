package app.ads.utility

import android.content.Context
import android.graphics.Bitmap
import app.network2.JsLibraryClient
import com.draratix.android.sdk.utility.DraraTixLog
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * URL-keyed image cache. Bitmaps are held through SoftReference, so the garbage collector may
 * reclaim them under memory pressure. Fetching and caching run on the IO dispatcher.
 */
internal class ImageCacheManager(
    private val context: Context,
    val networkController: JsLibraryClient,
    // Internal fetch cache
    val memoryCache: MutableMap<String, SoftReference<Bitmap>> = ConcurrentHashMap(),
    val capacity: Int = 3,
) : ImageDataProvider {
    /**
     * Keys whose fetch is currently running, used to skip a second download of the same URL.
     */
    private val inProgressUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Downloads and caches the image from the provided URL, unless it is already cached or being downloaded.
     *
     * @param url The URL of the image to download and cache.
     */
    override suspend fun downloadAndCacheImage(url: String) {
        withContext(Dispatchers.IO) {
            // Returns at once without waiting for the running fetch, so the image may not be
            // cached yet when this call returns.
            if (!inProgressUrls.add(url)) {
                DraraTixLog.d("Image $url download already in progress")
                return@withContext
            }

            if (isCached(this@ImageCacheManager, url)) {
                inProgressUrls.remove(url)
                DraraTixLog.d("Image $url already cached")
                return@withContext
            }

            var bitmap: Bitmap? = null
            // The key is marked before the fetch and removed after caching, so overlapping calls
            // for the same URL return early.
            try {
                bitmap = FetchBitmapCoroutine(url, this@ImageCacheManager).fetch()
                bitmap?.let {
                    cacheBitmap(this@ImageCacheManager, url, it)
                }
            } finally {
                inProgressUrls.remove(url)
            }
            if (bitmap != null) {
                Result.Success(bitmap)
            } else {
                Result.Failure("Failed to download and cache image", 0, null)
            }
        }
    }

    /**
     * Retrieves the [Bitmap] for the given [key] from the cache if it exists.
     * If not in the cache, the image will be downloaded, cached, and returned as a [Result].
     *
     * @param key The key of the image to retrieve from the cache or download and cache.
     * @return A [Result] containing the [Bitmap] if successful or an error message otherwise.
     */
    override suspend fun retrieveBitmap(key: String): Result<Bitmap> {
        return withContext(Dispatchers.IO) {
            DraraTixLog.d("fetching [$key]")
            // On a cache miss, the bitmap is fetched, cached and returned directly from this call.
            if (!isCached(this@ImageCacheManager, key)) {
                var bitmap: Bitmap? = null
                inProgressUrls.add(key)
                try {
                    bitmap = FetchBitmapCoroutine(key, this@ImageCacheManager).fetch()
                    bitmap?.let { cacheBitmap(this@ImageCacheManager, key, it) }
                } finally {
                    inProgressUrls.remove(key)
                }
                if (bitmap != null) {
                    Result.Success(bitmap)
                } else {
                    Result.Failure("Failed to download and cache image", 0, null)
                }
            } else {
                // The soft reference may already have been cleared; a null here yields Failure
                // rather than a refetch.
                val bitmap = GetBitmapFromCacheCoroutine(this@ImageCacheManager, key).load()
                if (bitmap != null) {
                    Result.Success(bitmap)
                } else {
                    Result.Failure("Failed to retrieve image from cache", 0, null)
                }
            }
        }
    }
}
