package preload

import java.io.Closeable

/**
 * One store for ad state and entries. Being Closeable, its owner must close it.
 */
interface OfflineAdStore : AdStateStore, AdStorage, Closeable {
    suspend fun clearCache(): Boolean

    suspend fun prepareStore()

    fun setAdRemover(adRemover: AdRemover)

    /**
     * The placement name defaults to null, which is passed straight to the implementation.
     */
    suspend fun clearPlacement(placementName: String? = null)
}
