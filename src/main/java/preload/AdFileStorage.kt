/*
 * Declares a closeable file cache of ads keyed by ad id; every operation declared here suspends
 * except getTotalSize, which answers synchronously.
 */
package preload

import android.content.Context
import java.io.Closeable
import java.io.InputStream

interface AdFileStorage : Closeable {

    suspend fun writeAdFile(adId: String, inputStream: InputStream): Boolean

    suspend fun getAdFilePath(adId: String, context: Context): String

    suspend fun getAdSize(adId: String): Long

    suspend fun removeAdFile(adId: String): Boolean

    suspend fun hasAdFile(adId: String): Boolean

    fun getTotalSize(): Long

    suspend fun openCache()

    suspend fun clearCache(): Boolean
}
