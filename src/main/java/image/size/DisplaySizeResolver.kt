/*
 * Computes a size from the context's display metrics, returning the full screen width and height
 * in pixels.
 */
package image.size

import android.content.Context

class DisplaySizeResolver(
    private val context: Context,
) : SizeResolver {
    override suspend fun resolveSize(): Size {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics // screen metrics object
        val widthPx = displayMetrics.widthPixels
        val heightPx = displayMetrics.heightPixels

        // PixelSize throws IllegalArgumentException if either metric is zero or negative.
        return PixelSize(widthPx, heightPx)
    }
}
