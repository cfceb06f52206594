/*
 * Keeps ad entries keyed by ad id and asset entries keyed by the MD5 hex of the asset URL in two
 * in-memory maps, and mirrors each map into its own JSON journal on disk. prepareStore must run
 * first: it opens the disk cache, reads both journals and replaces the map contents. Each mutating
 * call changes a map and then rewrites that whole journal. Video downloads go through
 * CacheVideoJob under a mutex, and each download's Job is recorded under its ad id, so
 * clearPlacement can cancel one download or all of them.
 */
package preload

import ad.content.AdCacheEntity
import ad.content.AssetCacheInfo
import android.content.Context
import app.ads.utility.CacheJournal
import utility.CacheSerializer
import app.ads.utility.VideoCacheManagerImpl
import app.errors.ErrorReporter
import app.network2.JsLibraryClient
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.coroutines.CoroutineContext

/**
 * The class is its own coroutine scope, and work run in its coroutineContext becomes a child of
 * supervisorJob, so one failing child does not cancel its siblings.
 */
internal class CacheController(
    internal val clientErrorController: ErrorReporter,
    internal val appContext: Context,
    networkController: JsLibraryClient,
    val diskLruCacheHelper: AdFileStorage = DiskLruCacheHelperImpl(appContext),
    internal val adCacheSerializer: CacheSerializer = CacheJournal("draratix_cache_journal_internal_vast", clientErrorController),
    internal val assetCacheSerializer: CacheSerializer = CacheJournal("draratix_cache_journal_internal_asset", clientErrorController),
    val scope: CoroutineScope,
    private val assert: ThreadAssert,
    private val supervisorJob: Job = SupervisorJob()
) : OfflineAdStore,
    CoroutineScope {
    internal var listener : AdRemover? = null

    /**
     * Later elements replace earlier ones, so supervisorJob takes the place of the scope's Job and
     * Dispatchers.IO takes the place of its dispatcher; withContext(coroutineContext) therefore
     * moves work onto IO under supervisorJob.
     */
    override val coroutineContext: CoroutineContext = scope.coroutineContext + supervisorJob + Dispatchers.IO

    internal val downloadManager = VideoCacheManagerImpl(appContext, clientErrorController, networkController, diskLruCacheHelper, scope)

    private val mutex = Mutex()

    /**
     * Maps an ad id to the Job of its download, written by CacheVideoJob; a second download for
     * the same id replaces the entry.
     */
    internal val jobs: MutableMap<String, Job> = ConcurrentHashMap()
    val adCacheMap: ConcurrentMap<String, AdCacheEntity> = ConcurrentHashMap()
    /**
     * Keys here are hashUrl(assetUrl), so every lookup by URL hashes first.
     */
    val assetCacheMap: ConcurrentMap<String, AssetCacheInfo> = ConcurrentHashMap()

    /**
     * A null placement cancels every child of supervisorJob, which is every coroutine run in this
     * controller's context; otherwise only the Job stored for that id is cancelled, and an unknown
     * id does nothing.
     */
    override suspend fun clearPlacement(placement: String?) {
        if (placement == null) {
            DraraTixLog.d("cancelDownloads()")
            DraraTixLog.d("Jobs being cancelled:")
            for (childJob in supervisorJob.children) {
                DraraTixLog.d(childJob.toString())
            }
            supervisorJob.cancelChildren()
        } else {
            jobs[placement]?.cancel()
        }
    }

    /**
     * Must be called on the main thread. The disk cache is opened first, then the journals are
     * read on IO before the in-memory maps are replaced wholesale.
     */
    override suspend fun prepareStore() {
        diskLruCacheHelper.openCache()
        val adCacheFromDisk = readAdCache()
        val assetCacheFromDisk = readAssetCache()
        // The reads above switch to IO and resume on the caller's dispatcher, so this check holds
        // only if the caller is on the main thread.
        assert.runningOnMainThread()
        DraraTixLog.d("setCacheStateToMemory")
        // clear then putAll replaces the contents rather than merging them, so entries missing
        // from the journals are dropped, while the map objects stay the same for anyone holding
        // them.
        adCacheMap.clear()
        adCacheMap.putAll(adCacheFromDisk)
        assetCacheMap.clear()
        assetCacheMap.putAll(assetCacheFromDisk)

        withContext(Dispatchers.IO) {
            notifyPrepared(this@CacheController)
        }
    }

    /**
     * Linear scan that returns the first asset whose preloadedOffers holds the id; if several hold
     * it, map iteration order decides which one is returned.
     */
    override fun getAdState(adId: String): AssetCacheInfo? {
        assetCacheMap.values.forEach { assetCacheInfo ->
            if (assetCacheInfo.preloadedOffers.contains(adId)) {
                return assetCacheInfo
            }
        }

        return null
    }

    override fun getAd(adId: String): AdCacheEntity {
        // On a miss a new entity is returned but not stored, so repeated misses give distinct
        // objects.
        return adCacheMap[adId] ?: AdCacheEntity(adId, this)
    }

    override fun getAllAds(): Map<String, AdCacheEntity> {
        assert.runningOnMainThread()
        // A read-only view rather than a copy, so later writes to adCacheMap show through it.
        return Collections.unmodifiableMap(adCacheMap)
    }

    /**
     * Calls getAllAds and so must run on the main thread; an ad with no media URL maps to false,
     * and any other ad maps to the cacheComplete of its hashed asset entry, or of a fresh
     * AssetCacheInfo when that entry is missing.
     */
    override suspend fun getReadinessMap(): Map<String, Boolean> {
        val allAds = getAllAds()
        val output = mutableMapOf<String, Boolean>()
        allAds.forEach { (adId, adResult) ->
            if (adResult.mediaAssetUrl == null) {
                output[adId] = false
            } else {
                val assetCacheInfo = assetCacheMap[hashUrl(adResult.mediaAssetUrl!!)]
                    ?: AssetCacheInfo(adResult.mediaAssetUrl!!)
                output[adId] = assetCacheInfo.cacheComplete
            }
        }
        return output
    }

    /**
     * Downloads are cancelled first, then the maps are emptied and empty journals written before
     * the journal files are deleted. The result is whether the disk cache was cleared, and a
     * failed delete is only logged.
     */
    override suspend fun clearCache(): Boolean = withContext(Dispatchers.IO) {
        DraraTixLog.d("clearCache")
        clearPlacement()
        adCacheMap.clear()
        assetCacheMap.clear()
        // The empty journals are saved before the delete calls, so a journal file that fails to
        // delete holds no entries.
        writeAdsToDisk()

        writeAssetsToDisk()
        val result = diskLruCacheHelper.clearCache()

        if (!adCacheSerializer.delete(appContext)) {
            DraraTixLog.e("Error deleting file in internal storage")
        }

        if (!assetCacheSerializer.delete(appContext)) {
            DraraTixLog.e("Error deleting file in internal storage")
        }

        result
    }

    override fun setAdRemover(listener: AdRemover) {
        this.listener = listener
    }

    override suspend fun loadAd(url: String): AssetCacheInfo {
        // On a miss a new AssetCacheInfo is returned but not stored.
        return assetCacheMap[hashUrl(url)] ?: AssetCacheInfo(url)
    }

    /**
     * Only the asset file is deleted; the map entry and the asset journal stay as they are, and
     * removeAssetFromDiskAndCache handles both of those.
     */
    override suspend fun markAdShown(url: String) {
        withContext(coroutineContext) {
            val assetId = hashUrl(url)
            withContext(this@CacheController.coroutineContext) {
                deleteAssetFile(assetId)
            }
        }
    }

    override suspend fun getAdPath(url: String, context: Context) = withContext(coroutineContext) {
        RetrieveAssetPathJob(url, this@CacheController, context).run()
    }

    /**
     * An unknown URL is a no-op with no write; a known one has its flag cleared and the journal
     * rewritten so the change persists.
     */
    override suspend fun markAdPending(url: String) {
        assetCacheMap[hashUrl(url)]?.let {
            it.cacheComplete = false
            writeAssetsToDisk()
        }
    }

    /**
     * The ads journal is saved before the JSON is built, and putOpt leaves out mediaAssetURL when
     * it is null rather than storing a null value; UpdateResult then runs on Main with that
     * string.
     */
    override suspend fun putAd(adId: String, ad: AdCacheEntity) {
        assert.runningOnMainThread()
        adCacheMap[adId] = ad
        writeAdsToDisk()

        val jsonObj = JSONObject()
        jsonObj.put("url", ad.url)
            .put("identifier", ad.adId)
            .put("last_parse_date", ad.lastParseDate)
            .put("tag_parse_failures", ad.tagParseFailures)
            .put("tag_download_failures", ad.tagDownloadFailures)
            .put("vastJSONString", ad.vastJsonData)
            .putOpt("mediaAssetURL", ad.mediaAssetUrl)
        val writeString = jsonObj.toString()

        withContext(Dispatchers.Main) {
            UpdateResult(this@CacheController, writeString).run()
        }
    }

    override suspend fun updateAdMetadata(url: String, asset: AssetCacheInfo) {
        withContext(Dispatchers.IO) {
            CommitAssetJob(this@CacheController, url, asset).run()
        }
    }

    override suspend fun removeAd(adId: String) {
        withContext(Dispatchers.IO) {
            RemoveAdJob(adId, this@CacheController).run()
        }
    }

    /**
     * withContext waits for its block, so the mutex is held through the whole CacheVideoJob run,
     * download included, and concurrent calls queue behind it.
     */
    override suspend fun setAdState(url: String, adId: String) {
        coroutineScope {
            mutex.withLock {
                withContext(Dispatchers.IO) {
                    CacheVideoJob(this@CacheController, url, adId).run()
                }
            }
        }
    }

    override fun close() {
        diskLruCacheHelper.close()
    }

    companion object {
        /**
         * Hashes the URL's UTF-8 bytes and formats each byte as two lowercase hex digits, which
         * always gives 32 characters; for example the byte -1 formats as "ff" and 10 as "0a".
         */
        fun hashUrl(url: String): String {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(url.toByteArray())
            return digest.joinToString("") {
                "%02x".format(it)
            }
        }
    }


    /**
     * Runs under supervisorJob, so clearPlacement(null) during prepareStore cancels this read as
     * well.
     */
    private suspend fun readAdCache(): Map<String, AdCacheEntity> =
            withContext(coroutineContext) {
                loadAdCacheFromDisk(this@CacheController)
            }

    private suspend fun readAssetCache(): Map<String, AssetCacheInfo> =
        withContext(coroutineContext) {
            loadAssetCacheFromDisk(this@CacheController)
        }

    /**
     * Deletes the file first, then drops the map entry and rewrites the asset journal.
     */
    suspend fun removeAssetFromDiskAndCache(asset: AssetCacheInfo) = withContext(coroutineContext) {
        markAdShown(asset.assetUrl)
        assetCacheMap.remove(hashUrl(asset.assetUrl))
        writeAssetsToDisk()
    }

    /**
     * Writes the ad cache map to the cache journal on disk.
     */
    suspend fun writeAdsToDisk() = withContext(coroutineContext) {
        val jsonObject = JSONObject().apply {
            adCacheMap.forEach {
                put(it.key, it.value.toJsonString())
            }
        }
        val adCacheMapString = jsonObject.toString()
        // This passes because the block runs on IO, even when the caller is on main.
        assert.runningOnBackgroundThread()
        val success = adCacheSerializer.save(appContext, adCacheMapString)
        if (success) {
            DraraTixLog.d("Cache Journal saved to file")
        } else {
            DraraTixLog.e("There was an error saving the Ad cache journal")
            clientErrorController.reportError(DraraTixErrorType.HYPRErrorTypeCacheJournal, "There was an error saving the Ad cache journal", 4)
        }
    }

    /**
     * Each hash maps to an object of the asset's fields; JSONObject.wrap turns preloadedOffers
     * into a JSON array, and toString(2) indents by two spaces.
     */
    suspend fun writeAssetsToDisk() = withContext(coroutineContext) {
        val baseJson = JSONObject()
        assetCacheMap.forEach { (urlHash, assetInfo) ->
            val currentAssetJson = JSONObject().apply {
                put("Length", assetInfo.assetSize)
                put("media_download_failures", assetInfo.failureCount)
                put("LastCacheDate", assetInfo.lastCacheDate)
                put("CacheComplete", assetInfo.cacheComplete)
                put("mediaAssetURL", assetInfo.assetUrl)
                put("PreloadedOffers", JSONObject.wrap(assetInfo.preloadedOffers))
            }
            baseJson.put(urlHash, currentAssetJson)
        }
        val assetCacheString = baseJson.toString(2)
        DraraTixLog.d("""writing the following to asset cache
        |$assetCacheString
      """.trimMargin())
        val success = assetCacheSerializer.save(appContext, assetCacheString)
        if (success) {
            DraraTixLog.d("Cache Journal saved to file")
        } else {
            DraraTixLog.e("There was an error saving the Asset cache journal")
            clientErrorController.reportError(DraraTixErrorType.HYPRErrorTypeCacheJournal, "There was an error saving the Asset cache journal", 4)
        }
    }
}
