package ad.content;

/**
 * Basic implementation of the [Ad] interface representing an "offer".
 *
 * @property allowedOrientation the orientation we are allowed to render in
 * @property rewardToken the token provided upon completion of this ad
 * @property id the identifier for this instance
 * @property offerType the offer type
 * @property catalogFrameUrl the url of the html payload to load into the webview to start the ad.
 * @property userAgent the user agent used to load the ad
 */
public final class AdOffer implements Ad {

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public int getOfferInitiationTimeout() {
        return offerInitiationTimeoutInSeconds;
    }

    @Override
    public String getCatalogFrameUrl() {
        return catalogFrameUrl;
    }

    @Override
    public AllowedOrientation getAllowedOrientation() {
        return allowedOrientation;
    }

    @Override
    public int getWebviewTimeout() {
        return webviewTimeout;
    }

    @Override
    public String getRewardToken() {
        return rewardToken;
    }

    @Override
    public String getType() {
        return offerType;
    }

    @Override
    public boolean shouldShowCloseButton() {
        return showCloseButton;
    }

    @Override
    public CancellationDialog getCancellationDialog() {
        return cancellationDialog;
    }

    public final String id;

    public final boolean showCloseButton;
    public final String userAgent;
    /**
     * This backs getType(). The values "web_traffic" and "mraid" decide which wrapper the parser
     * adds around this offer.
     */
    public final String offerType;
    public final String catalogFrameUrl;
    public final String rewardToken;

    public final int webviewTimeout;
    public final AllowedOrientation allowedOrientation;

    /**
     * This is in seconds and defaults to 8 in the parser.
     */
    public final int offerInitiationTimeoutInSeconds;
    public final CancellationDialog cancellationDialog;

    /**
     * Only id, type, catalogFrameUrl and allowedOrientation go through Intrinsics.checkNotNullParameter. rewardToken,
     * userAgent and cancellationDialog may be null when the JSON lacks them.
     */
    public AdOffer(String id,
                   String title,
                   String description,
                   String type,
                   String catalogFrameUrl,
                   String rewardToken,
                   boolean showCloseButton,
                   int offerInitiationTimeout,
                   AllowedOrientation allowedOrientation,
                   int webviewTimeout,
                   CancellationDialog cancellationDialog,
                   String userAgent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catalogFrameUrl, "catalogFrameUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedOrientation, "allowedOrientation");

        this.id = id;
        this.offerType = type;
        this.catalogFrameUrl = catalogFrameUrl;
        this.rewardToken = rewardToken;
        this.showCloseButton = showCloseButton;

        this.allowedOrientation = allowedOrientation;
        this.offerInitiationTimeoutInSeconds = offerInitiationTimeout;
        this.webviewTimeout = webviewTimeout;

        this.cancellationDialog = cancellationDialog;
        this.userAgent = userAgent;
    }
}
