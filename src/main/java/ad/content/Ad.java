/*
 * Parses ad JSON into an Ad and declares the accessors every ad exposes. AdParser.parseAd reads
 * the common fields into an AdOffer. It then checks the "type" field: "web_traffic" wraps the
 * offer in a TrackedAd and "mraid" wraps it in a PreloadedAd, and the result is returned as
 * Result.Success. Parsing errors are logged, reported to the supplied ErrorReporter and returned
 * as Result.Failure instead of being thrown. Private helpers decode the cancellation dialog and
 * the orientation, and each returns a fallback instead of failing the whole ad.
 */
package ad.content;

import app.ads.utility.JsonUtilsKt;
import app.ads.utility.MediaUrlHelper;
import app.ads.utility.Result;
import app.errors.ErrorReporter;
import footer.FooterStyle;
import webtraffic.WebTrafficHeader;

import com.draratix.android.sdk.utility.DraraTixLog;
import com.draratix.android.sdk.utility.DraraTixProperties;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base ad class
 */
public interface Ad extends Serializable {

    /**
     * Get the ad identifier.
     *
     * @return the identifier of the ad as defined in the response ad json.
     */
    String getId();

    /**
     * @return the user agent that should be used in requests associated with this ad.
     */
    String getUserAgent();

    /**
     * @return the time, in seconds, we should wait for the offer to initiate before timing out
     */
    int getOfferInitiationTimeout();

    /**
     * @return the url of the html payload to load into the webview to start the ad.
     */
    String getCatalogFrameUrl();

    /**
     * @return the orientation we're allowed to render in
     */
    AllowedOrientation getAllowedOrientation();

    /**
     * @return the webview timeout
     */
    int getWebviewTimeout();

    /**
     * @return the reward token for this ad
     */
    String getRewardToken();

    /**
     * @return the type of the offer
     */
    String getType();

    /**
     * @return true if we should display the close button when showing this ad
     */
    boolean shouldShowCloseButton();

    /**
     * @return the cancellation dialog
     */
    CancellationDialog getCancellationDialog();

    /**
     * Parser for ad json.
     */
    final class AdParser {

        /**
         * Shared instance; AdParser keeps no per-call fields, so one instance serves every caller.
         */
        public static final AdParser INSTANCE = new AdParser();

        /**
         * Parses an ad from its json.
         *
         * @param jsonString json string representing the ad.
         * @return a result containing either the parsed ad or an error message.
         */
        public final Result<Ad> parseAd(String jsonString, boolean partnerProcessedMediation, ErrorReporter clientErrorController) {
            // Starts as the plain AdOffer and is replaced by a wrapper for the "web_traffic" and
            // "mraid" types, so the returned Ad always carries the base fields.
            Ad offer;

            // These checks run before the try block, so a null argument throws out of parseAd
            // instead of becoming a Result.Failure.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clientErrorController, "clientErrorController");

            try {
                // Malformed text throws JSONException here, which the second catch turns into a
                // Failure.
                JSONObject json = new JSONObject(jsonString);

                // "id" and "type" are mandatory: getString throws JSONException when either key is
                // absent, failing the whole ad.
                final String id = json.getString("id");
                final String title = JsonUtilsKt.getStringOrNull(json, "title");
                final String description = JsonUtilsKt.getStringOrNull(json, "description");
                final String type = json.getString("type");
                // When "catalog_frame_url" cannot be used, the fallback is the SDK base URL plus
                // "/embedded_offers/player"; the mediation flag and error reporter are handed
                // through unchanged.
                final String catalogFrameUrl =
                        MediaUrlHelper.INSTANCE.parseUrlOrDefault(
                                json,
                                "catalog_frame_url",
                                DraraTixProperties.INSTANCE.getBaseUrl() + "/embedded_offers/player",
                                partnerProcessedMediation,
                                clientErrorController);
                final String rewardToken = JsonUtilsKt.getStringOrNull(json, "reward_token");
                // A missing key yields false, so the close button is hidden unless the JSON asks
                // for it.
                final boolean showCloseButton = json.optBoolean("show_close_button");
                // Defaults to 8 seconds when the key is absent.
                final int offerInitiationTimeout = json.optInt("offer_initiation_timeout_in_seconds", 8);
                // The empty default falls through both comparisons in
                // getAllowedOrientationFromString and becomes AllowedOrientation.ANY.
                final String allowedOrientation = json.optString("allowed_orientation", "");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(allowedOrientation, "json.optString(FIELD_ALLOWED_ORIENTATION, \"\")");
                final int webviewTimeout = json.optInt("webview_timeout", 1200);
                // Null when the field is absent, empty or lacks any of its three keys; a bad
                // dialog never fails the ad.
                final CancellationDialog cancellationDialog = parseCancellationDialog(
                        JsonUtilsKt.getStringOrNull(json, "cancellation_dialog")
                );
                final String userAgent = JsonUtilsKt.getStringOrNull(json, "user_agent");
                // getString never returns null, so these checks cannot fire; they only assert what
                // the constructor below requires.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "id");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "type");

                offer = new AdOffer(
                        id,
                        title,
                        description,
                        type,
                        catalogFrameUrl,
                        rewardToken,
                        showCloseButton,
                        offerInitiationTimeout,
                        getAllowedOrientationFromString(allowedOrientation),
                        webviewTimeout,
                        cancellationDialog,
                        userAgent);

                // Any type other than "web_traffic" or "mraid" is returned as the bare AdOffer.
                if ("web_traffic".equals(type)) {
                    // Both skip flags default to false when absent.
                    boolean skipProscenium = json.optBoolean("skip_proscenium");
                    boolean skipThankYouScreen = json.optBoolean("skip_thank_you_screen");
                    WebTrafficHeader webTrafficHeader = WebTrafficHeader.PARSER.parse(
                            json.optJSONObject("web_traffic_header")
                    );
                    // The header is parsed before the footer because the override below copies the
                    // header's text into the footer.
                    FooterStyle footer = FooterStyle.PARSER.parse(json.optJSONObject("footer"));

                    // The footer is mutated in place before wrapping, so TrackedAd receives the
                    // already overridden text.
                    if (footer.overrideText) {
                        footer.text = webTrafficHeader.text;
                    }

                    offer = new TrackedAd(offer, skipProscenium, skipThankYouScreen, webTrafficHeader, footer);
                } else if ("mraid".equals(type)) {
                    // For mraid ads the preload player URL falls back to "about:blank".
                    String preloadPlayerUrl = MediaUrlHelper.INSTANCE.parseUrlOrDefault(
                            json,
                            "preload_player_url",
                            "about:blank",
                            partnerProcessedMediation,
                            clientErrorController
                    );

                    // Falls back to the offer initiation timeout, so with neither key present the
                    // value is 8.
                    int preloadedMraidPageReadyTimeout = json.optInt(
                            "preloaded_mraid_page_ready_timeout", offerInitiationTimeout
                    );

                    offer = new PreloadedAd(offer, preloadedMraidPageReadyTimeout, preloadPlayerUrl);
                }
            } catch (RuntimeException e) {
                DraraTixLog.e("Exception was thrown parsing Ad: ", e);
                clientErrorController.reportError(
                        com.draratix.android.sdk.utility.DraraTixErrorType.HYPRErrorTypeJSONParsingFailure,
                        Objects.toString(e.getMessage(), e.toString()),
                        2
                );
                return new Result.Failure("Runtime exception thrown while parsing ad", 0, e);
            } catch (JSONException e) {
                DraraTixLog.e("Exception was thrown parsing Ad: ", e);
                clientErrorController.reportError(
                        com.draratix.android.sdk.utility.DraraTixErrorType.HYPRErrorTypeJSONParsingFailure,
                        Objects.requireNonNull(e.getMessage()),
                        2
                );
                return new Result.Failure("JSON Exception thrown while parsing ad", 0, e);
            }

            return new Result.Success<>(offer);
        }

        /**
         * Returns null rather than failing: a null or empty string, malformed JSON, or any missing
         * "message", "exit" or "continue" key all yield null.
         */
        private CancellationDialog parseCancellationDialog(String jsonString) {
            Result<CancellationDialog> dialog;

            if (jsonString == null || jsonString.length() == 0) {
                dialog = new Result.Failure("String is null or empty", 0, null);
            } else {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    String messageText = json.getString("message");
                    String exitText = json.getString("exit");
                    String continueText = json.getString("continue");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messageText, "messageText");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exitText, "exitText");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(continueText, "continueText");
                    dialog = new Result.Success<>(new CancellationDialog(messageText, exitText, continueText));
                } catch (JSONException e) {
                    dialog = new Result.Failure("Exception parsing cancellation dialog", 0, e);
                }
            }

            // Unwraps the Result: only a Success contributes a dialog, and each Failure, including
            // its exception, is dropped.
            return dialog instanceof Result.Success ? ((Result.Success<CancellationDialog>) dialog).value : null;
        }

        /**
         * Matching is exact and case-sensitive, so "Portrait" or " portrait" map to ANY, as does
         * any unknown value.
         */
        private AllowedOrientation getAllowedOrientationFromString(String orientationString) {
            AllowedOrientation orientation;
            String key = "portrait";

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orientationString, "key");

            if (kotlin.jvm.internal.Intrinsics.areEqual(orientationString, key)) {
                orientation = AllowedOrientation.PORTRAIT;
            } else {
                key = "landscape";

                if (kotlin.jvm.internal.Intrinsics.areEqual(orientationString, key)) {
                    orientation = AllowedOrientation.LANDSCAPE;
                } else {
                    orientation = AllowedOrientation.ANY;
                }
            }

            return orientation;
        }
    }
}
