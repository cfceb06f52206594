/*
 * Downloads an image from url and decodes it into a Bitmap, repeating the request until one
 * decodes or the attempts run out. fetch() drives the loop, requestBitmap() sends each request
 * through the cache manager's network controller, and DecodeBitmapStream turns the body into a
 * Bitmap.
 */
package app.ads.utility

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.network2.NetworkResult
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.InputStream

/**
 *
 * Returns bitmap or null if not able to load or decode.
 */
internal class FetchBitmapCoroutine (
    val url: String,
    val cacheManager: ImageCacheManager
) {
    private var result: Bitmap? = null
    private var retryCount = 0

    suspend fun fetch(): Bitmap? {
        DraraTixLog.d("---fetchBitmap($url)")
        // The number of attempts equals cacheManager.capacity, with at least one: capacity 3
        // allows up to three requests, and 0 or less allows one.
        retryCount = cacheManager.capacity
        result = null

        var response = requestBitmap()
        // retry until a bitmap is decoded or the retries are used up
        while (true) {
            if (response is NetworkResult.Success && response.isSuccessful())
                result = response.value
            else
                DraraTixLog.e("error fetching bitmap $url")
            retryCount -= 1
            if (retryCount <= 0 || result != null)
                return result
            response = requestBitmap()
        }
    }

    private suspend fun requestBitmap() : NetworkResult<Bitmap?> =
        cacheManager.networkController.request(url) {
            DecodeBitmapStream().invoke(it)
        }

    private class DecodeBitmapStream : suspend (InputStream) -> Bitmap? {
        override suspend fun invoke(writeTo: InputStream): Bitmap? {
            // use closes the stream. decodeStream gives null for data it cannot decode, which
            // fetch() counts as a failed attempt.
            return writeTo.use{ input ->
                BitmapFactory.decodeStream(input)
            }
        }
    }

}
