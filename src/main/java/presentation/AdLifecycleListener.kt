package presentation

/**
 * Listener for ad lifecycle events. DefaultPresentationController is the implementation; each
 * call is passed on to the SDK's JavaScript.
 */
interface AdLifecycleListener {
    /**
     * Ad dismissed; completed is true when the ad ran to its end.
     */
    suspend fun dismissAd(completed: Boolean)

    /**
     * Ad earned its reward.
     */
    suspend fun notifyRewarded()

    /**
     * The required-information form was cancelled.
     */
    suspend fun cancelRequiredInfo()

    /**
     * The required-information form was completed with these parameters (JSON).
     */
    suspend fun completeRequiredInfo(params: String)
}
