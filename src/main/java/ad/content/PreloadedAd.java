/*
 * Wraps another Ad for "mraid" offers: each of the ten Ad accessors forwards to the wrapped ad,
 * and the wrapper adds a preload player URL.
 */
package ad.content;

/**
 * Base object for storing preloaded ad.
 *
 * @property preloadPlayerUrl The player url to be preloaded
 */
public final class PreloadedAd implements Ad {

    /**
     * Accessors read the wrapped ad on every call rather than copying its values at construction.
     */
    public final Ad ad;

    @Override
    public String getId() {
        return ad.getId();
    }

    @Override
    public String getUserAgent() {
        return ad.getUserAgent();
    }

    @Override
    public int getOfferInitiationTimeout() {
        return ad.getOfferInitiationTimeout();
    }

    @Override
    public String getCatalogFrameUrl() {
        return ad.getCatalogFrameUrl();
    }

    @Override
    public AllowedOrientation getAllowedOrientation() {
        return ad.getAllowedOrientation();
    }

    @Override
    public int getWebviewTimeout() {
        return ad.getWebviewTimeout();
    }

    @Override
    public String getRewardToken() {
        return ad.getRewardToken();
    }

    @Override
    public String getType() {
        return ad.getType();
    }

    @Override
    public boolean shouldShowCloseButton() {
        return ad.shouldShowCloseButton();
    }

    @Override
    public CancellationDialog getCancellationDialog() {
        return ad.getCancellationDialog();
    }

    /**
     * Not final, so it can be reassigned after construction; the parser supplies "about:blank"
     * when the JSON gives no usable URL.
     */
    public String preloadPlayerUrl;

    public PreloadedAd(Ad ad, int preloadedMraidPageReadyTimeout, String preloadPlayerUrl) {
        // Both the wrapped ad and the URL must be non-null; the timeout argument has no such
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ad, "ad");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preloadPlayerUrl, "preloadPlayerUrl");

        this.preloadPlayerUrl = preloadPlayerUrl;
        this.ad = ad;
    }
}
