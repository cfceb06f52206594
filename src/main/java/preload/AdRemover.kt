package preload

/**
 * Interface for components that clear ads.
 */
interface AdRemover {
    /**
     * Clear an ad.
     *
     * @param adId The ID of the ad to clear
     */
    suspend fun clearAd(adId: String)
}
