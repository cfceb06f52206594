/*
 * Suspend extension, visible for tests, that empties the controller's offline ad store.
 */
package app.core

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal suspend fun DraraTixController.clearCache() {
    applicationModule.offlineAdStore.clearCache()
}
