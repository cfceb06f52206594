/*
 * Decorates another Ad, adding a tracking flag, a close flag, a web traffic header and a footer.
 * Every Ad getter forwards directly to the wrapped instance.
 */
package ad.content;

import footer.FooterStyle;

import kotlin.jvm.internal.Intrinsics;

import webtraffic.WebTrafficHeader;

/**
 * Ad wrapper that adds two flags, a web traffic header and a footer, and delegates the rest to the wrapped ad.
 */
public final class TrackedAd implements Ad {
    /**
     * Wrapped ad that supplies every value the interface asks for; it is required, and the
     * constructor rejects null.
     */
    public final Ad ad;

    // Flags related to the ad
    public final boolean trackingEnabled;
    /**
     * Held for callers; the shouldShowCloseButton override below does not read it.
     */
    public final boolean closeEnabled;

    // Web Traffic header that shall appear in the ad
    public final WebTrafficHeader webTrafficHeader;
    // Footer of the ad
    public final FooterStyle footer;

    public TrackedAd(
        Ad ad,
        boolean trackingEnabled,
        boolean closeEnabled,
        WebTrafficHeader webTrafficHeader,
        FooterStyle footer
    ) {
        // Only the ad, header and footer are null-checked; the two flags are primitives and cannot
        // be null.
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(webTrafficHeader, "webTrafficHeader");
        Intrinsics.checkNotNullParameter(footer, "footer");
        this.trackingEnabled = trackingEnabled;
        this.closeEnabled = closeEnabled;
        this.webTrafficHeader = webTrafficHeader;
        this.footer = footer;
        this.ad = ad;
    }

    @Override
    public String getId() {
        return this.ad.getId();
    }

    @Override
    public String getUserAgent() {
        return this.ad.getUserAgent();
    }

    @Override
    public int getOfferInitiationTimeout() {
        return this.ad.getOfferInitiationTimeout();
    }

    @Override
    public String getCatalogFrameUrl() {
        return this.ad.getCatalogFrameUrl();
    }

    @Override
    public AllowedOrientation getAllowedOrientation() {
        return this.ad.getAllowedOrientation();
    }

    @Override
    public int getWebviewTimeout() {
        return this.ad.getWebviewTimeout();
    }

    @Override
    public String getRewardToken() {
        return this.ad.getRewardToken();
    }

    @Override
    public String getType() {
        return this.ad.getType();
    }

    /**
     * The result comes from the wrapped ad alone, so closeEnabled does not affect it.
     */
    @Override
    public boolean shouldShowCloseButton() {
        return this.ad.shouldShowCloseButton();
    }

    @Override
    public CancellationDialog getCancellationDialog() {
        return this.ad.getCancellationDialog();
    }
}
