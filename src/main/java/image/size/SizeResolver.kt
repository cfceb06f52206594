package image.size

import androidx.annotation.MainThread

interface SizeResolver {
    @MainThread // in main/UI thread
    suspend fun resolveSize(): Size
}
