package preload;

/**
 * Interface for components that clear ads.
 */
public interface AdRemover {
    /**
     * Clear an ad.
     *
     * @param adId The ID of the ad to clear
     */
    Object clearAd(String adId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
