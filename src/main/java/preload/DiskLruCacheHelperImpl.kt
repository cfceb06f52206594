/*
 * Stores ad files in a disk LRU cache under the app's files directory, one value file per key.
 * Every suspend operation except openCache and isInitialized runs under one Mutex on
 * Dispatchers.IO, so writes, reads, removals and clearing never interleave. Each such operation
 * first checks isInitialized, which needs openCache to have set diskCache with a non-null journal
 * writer; otherwise it returns false or 0. clearCache closes and empties the directory, then
 * reopens it. close and getTotalSize are not suspend functions and skip the mutex, locking only on
 * the cache object.
 */
package preload

import android.content.Context
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import utility.DiskLruCache
import utility.Util

// Disk cache values are materialized as files under a local `draratix_cache` dir.
// Each value file has the pattern: `/filesDir/draratix_cache/<key>.0`
class DiskLruCacheHelperImpl(private val context: Context) : AdFileStorage {
    /**
     * Null until openCache succeeds, and set back to null whenever opening throws.
     */
    private var diskCache: DiskLruCache? = null
    // Serialises the suspend operations (Kotlin does not allow @Synchronized on suspend functions).
    private val mutex = Mutex()

    /**
     * openCache and isInitialized take no mutex, so calling them while holding it here cannot
     * deadlock on the non-reentrant Mutex.
     */
    override suspend fun clearCache(): Boolean = mutex.withLock {
        withContext(Dispatchers.IO) {
            when (isInitialized()) {
                true -> {
                    try {
                        diskCache?.let { cache ->
                            synchronized(cache) {
                                cache.checkNotClosed()
                                cache.trimToSize()
                                cache.journalWriter.flush()
                            }
                        }
                        // must close/delete to completely clear the cache:
                        diskCache?.let { cache ->
                            cache.close()
                            // Contents are deleted only after close, so the emptied directory is
                            // left for openCache to rebuild.
                            Util.deleteContents(cache.directory)
                        }
                        diskCache?.close()

                        DraraTixLog.d("DiskLRUCache cleared")
                        // Reopening after a successful clear lets later calls pass isInitialized
                        // again; the failure path at the catch does the same.
                        openCache()
                        return@withContext true
                    } catch (e: IOException) {
                        DraraTixLog.e("Exception clearing DiskLruCache", e)
                        openCache()
                        return@withContext false
                    }
                }
                else -> {
                    // Even when this branch opens the cache successfully, the result is false
                    // because nothing was cleared.
                    openCache()
                    return@withContext false
                }
            }
        }
    }

    override suspend fun openCache() {
        withContext(Dispatchers.IO) {
            // This is the same directory getAdFilePath builds its paths from.
            val cacheDir = File(context.filesDir.path + File.separator + "draratix_cache")
            diskCache = try {
                DiskLruCache.open(
                    cacheDir,
                    1,
                    1,
                    0L
                )
            } catch (ex: IOException) {
                DraraTixLog.e("Unable to create DiskLruCache", ex)
                null
            }
            if (diskCache != null) {
                DraraTixLog.d("DiskLRUCache created successfully")
            }
        }
    }

    /**
     * True only when diskCache exists and its journalWriter is non-null, read under the cache's
     * monitor.
     */
    suspend fun isInitialized(): Boolean = withContext(Dispatchers.IO) {
        diskCache?.let { cache ->
            synchronized(cache) {
                return@withContext cache?.journalWriter != null
            }
        } ?: return@withContext false
    }

    /**
     * Runs without the mutex, so it can overlap an in-progress suspend operation.
     */
    override fun close() {
        return diskCache?.close() ?: Unit
    }
    /**
     * Returns 0 when no cache has been opened.
     */
    override fun getTotalSize(): Long {
        return diskCache?.let { cache ->
            synchronized(cache) {
                return cache.size
            }
        } ?: 0
    }

    /**
     * @throws IOException Exception is swallowed and returns false. Logging and printing as regular write.
     */
    override suspend fun writeAdFile(key: String, stream: InputStream): Boolean {
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                // The stream is closed by hand here because the use block below is not reached.
                if (!isInitialized()) {
                    stream.close()
                    return@withContext false
                }

                stream.use { input ->
                    var editor: DiskLruCache.Editor? = null
                    var completed = false
                    try {
                        // A null editor returns false; the finally block then sees completed still
                        // false, and abort on the null editor does nothing.
                        editor = diskCache?.edit(key) ?: return@withContext false
                        val writingSuccessful = BufferedOutputStream(editor.newOutputStream(0)).use { out ->
                            val buffer = ByteArray(8192) // 8kb buffer to save file
                            var bytesRead: Int
                            // Copying stops at end of stream, when read returns a negative value,
                            // or as soon as the coroutine is cancelled.
                            while (input.read(buffer).also { bytesRead = it } >= 0 && isActive) {
                                out.write(buffer, 0, bytesRead)
                            }
                            // Yields false if cancellation ended the loop early, so a partial copy
                            // is aborted rather than committed.
                            isActive
                        }
                        // Stays false when an exception skips this line, which sends the finally
                        // block to abort.
                        completed = writingSuccessful
                        return@withContext writingSuccessful
                    } catch (e: Exception) {
                        DraraTixLog.e("Unable to finish writing to DiskLruCache with exception: ${e.message}")
                        return@withContext false
                    } finally {
                        // The commit runs only after a complete copy; otherwise the edit is aborted. A
                        // return in this finally block replaces the value returned from try.
                        try {
                            if (!completed) {
                                editor?.abort()
                                return@withContext false
                            }
                            editor?.commit()
                            // A commit that flags errors is reported as a failed write even though
                            // commit did not throw.
                            if (editor?.hasErrors == true) {
                                DraraTixLog.e("There was an error during writing to the disk. key: $key")
                                return@withContext false
                            }
                        } catch (e: Exception) {
                            DraraTixLog.e("Unable to put to DiskLruCache with exception: ${e.message}")
                            try {
                                editor?.abort()
                            } catch (ignored: IOException) {
                            }
                            return@withContext false
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the context parameter rather than the constructor's, and needs no open cache. The mutex
     * is still taken.
     */
    override suspend fun getAdFilePath(key: String, context: Context): String {
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                val cacheDir = File(context.filesDir.path + File.separator + "draratix_cache")

                // The path is built without checking that the file exists. For example, key "abc"
                // gives ".../draratix_cache/abc.0".
                cacheDir.path + File.separator + key + "." + "0"
            }
        }
    }

    /**
     * Returns the byte length of value 0, or 0 when the cache is not open, the key is absent or
     * the lookup throws.
     */
    override suspend fun getAdSize(key: String): Long {
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                if (isInitialized().not()) {
                    return@withContext 0
                }

                var snapshot: DiskLruCache.Snapshot? = null
                try {
                    snapshot = diskCache?.get(key)
                } catch (e: Exception) {
                    DraraTixLog.e("Failed to get key, $key, from DiskLruCache", e)
                }
               if (snapshot == null) {
                    return@withContext 0
                } else {
                    // use closes the snapshot after reading its length.
                    return@withContext snapshot.use { it.lengths[0] }
                }
            }
        }
    }

    /**
     * False when the cache is not open, when remove reports false, or when it throws an
     * IOException.
     */
    override suspend fun removeAdFile(key: String): Boolean {
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                var removed = false
                if (isInitialized().not()) return@withContext removed
                try {
                    removed = diskCache?.remove(key) ?: false
                } catch (ex: IOException) {
                    DraraTixLog.e("Exception removing $key from disk cache", ex)
                }
                removed
            }
        }
    }

    /**
     * Only whether a snapshot exists matters, so it is closed right away without being read.
     */
    override suspend fun hasAdFile(key: String): Boolean {
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                var cached = false
                if (isInitialized().not()) return@withContext cached
                var snapshot: DiskLruCache.Snapshot? = null
                try {
                    snapshot = diskCache?.get(key)
                } catch (e: Exception) {
                    DraraTixLog.e("Failed to get from DiskLruCache: ${e.message}")
                }

                snapshot?.close()
                snapshot != null
            }
        }
    }
}
