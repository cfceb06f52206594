/*
 * Prepares the offline ad store, then clears it whenever stored identity or cache version no
 * longer matches, then saves initialization data. The three IO blocks run in sequence, and each
 * later one starts only after the previous finishes. All of them read the same private preferences
 * file.
 */
package app.core

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@VisibleForTesting
internal suspend fun DraraTixController.initCache() {
    applicationModule.offlineAdStore.prepareStore()
    // The local distributorId comes from appVersion, and userId comes from appId.
    val distributorId = applicationModule.appVersion
    val userId = applicationModule.appId

    // Clear the cache when the distributor id or user id differs from the stored one
    withContext(Dispatchers.IO) {
        val sharedPreferences = applicationModule.context.getSharedPreferences(
            "draratix_prefs_internal",
            Context.MODE_PRIVATE
        )
        // Missing keys read as null. On a first run with non-null ids, null differs from both, so
        // the cache is cleared and the ids are saved; if both ids are null, nothing is cleared.
        val cachedDistributorId = sharedPreferences.getString("distributor_id", null)
        val cachedUserId = sharedPreferences.getString("user_id", null)
        if (distributorId != cachedDistributorId || userId != cachedUserId) {
            DraraTixLog.d("Clearing cache because distributor id or user id was changed.")
            applicationModule.offlineAdStore.clearCache()
            // The new ids are written only after clearing, and apply saves them asynchronously.
            sharedPreferences.edit().putString("distributor_id", distributorId)
                .putString("user_id", userId)
                .apply()
        }
    }
    // Clear the cache when the stored VAST cache version differs from the current one
    withContext(Dispatchers.IO) {
        val sharedPreferences = applicationModule.context.getSharedPreferences(
            "draratix_prefs_internal",
            Context.MODE_PRIVATE
        )
        // Any stored value other than 3, including the default 0 when the key is absent, clears
        // the store and writes 3.
        val cachedVastVersion = sharedPreferences.getInt("vast_cache_version", 0)

        DraraTixLog.d("Saved DRARATIX_VAST_CACHE_VERSION: $cachedVastVersion")
        DraraTixLog.d("Current DRARATIX_VAST_CACHE_VERSION: 3")

        if (cachedVastVersion != 3) {
            applicationModule.offlineAdStore.clearCache()
            sharedPreferences.edit().putInt("vast_cache_version", 3).apply()
        }
    }
    withContext(Dispatchers.IO) {
        // Runs only after both cache checks have finished.
        SaveInitializationDataFunction(
            this@initCache, applicationModule.appVersion,
            applicationModule.appId, null
        ).invokeSuspend(Unit)
    }
}
