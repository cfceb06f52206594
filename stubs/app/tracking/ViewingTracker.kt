// Stand-in for the DraraTix ad SDK's app.tracking.ViewingTracker interface (SDK not served by any registry).
package app.tracking

/** Hears an ad view's lifecycle; reportViewTime gets the milliseconds the ad was in view. */
interface ViewingTracker {
    suspend fun onLoaded()
    suspend fun onShown()
    suspend fun onPaused()
    suspend fun onResumed()
    suspend fun onClicked()
    suspend fun onClosed()
    suspend fun onCompleted()
    suspend fun reportViewTime(viewTime: Long)
    suspend fun onSkipped()
    suspend fun onMuted()
    suspend fun onUnmuted()
    suspend fun onVisible()
    suspend fun onHidden()
    suspend fun onError()
    suspend fun onDestroyed()
}
