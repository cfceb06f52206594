package app.dialogs;

/**
 * Builds the web addresses of offers, membership and purchase pages on the API host.
 */
public class OfferUtil {
    private static String url = "api.canaryis.com";

    public static void setUrl(String host) {
        url = host;
    }

    /** The API host, which the legal and offer pages share. */
    public static String getHost() {
        return url;
    }

    /** SafeTrek's sign-in page, which set-up's SafeTrek page opens. */
    public static String getUrl() {
        return getSafeTrekAuthUrl();
    }

    /** The terms of service page, shown at sign-up. */
    public static String CANARY_TOS(android.content.Context context) {
        return "https://" + url + "/legal/terms/";
    }

    /** The privacy policy page, shown at sign-up. */
    public static String CANARY_PP(android.content.Context context) {
        return "https://" + url + "/legal/privacy/";
    }

    /** The help centre. */
    public static String CANARY_HELP(android.content.Context context) {
        return "https://help.canary.is/";
    }

    /**
     * The offer page of a location (the dashboard's gift-card promo, the live view's offer); the
     * device and the offer's template or promo code are passed on when known.
     */
    public static String buildOfferUrl(app.api.model.LocationModel location, android.content.Context context,
            Integer deviceId, String templateId) {
        return "https://" + url + "/offers/" + query(location, deviceId, "template", templateId);
    }

    /** The membership page of a location, with an optional device and promo code. */
    public static String buildMembershipUrl(app.api.model.LocationModel location, android.content.Context context,
            Integer deviceId, String promoCode) {
        return "https://" + url + "/membership/" + query(location, deviceId, "promo", promoCode);
    }

    public static String buildMembershipUrl(app.api.model.LocationModel location, android.content.Context context,
            Integer deviceId) {
        return buildMembershipUrl(location, context, deviceId, null);
    }

    /**
     * The pro-monitoring purchase page of a location (upsell, learn more), with an optional device,
     * offer and the "plus" plan.
     */
    public static String buildPurchaseUrlWithOptions(app.api.model.LocationModel location, android.content.Context context,
            String offer, boolean plus, Integer deviceId) {
        String query = query(location, deviceId, "offer", offer);
        return "https://" + url + "/pro-monitoring/" + (plus ? query + (query.isEmpty() ? "?" : "&") + "plus=true" : query);
    }

    /** The SafeTrek (Noonlight) sign-in page; it returns to the app with the account's tokens. */
    public static String getSafeTrekAuthUrl() {
        return "https://" + url + "/safetrek/authorize/";
    }

    private static String query(app.api.model.LocationModel location, Integer deviceId, String name, String value) {
        android.net.Uri.Builder builder = new android.net.Uri.Builder();
        if (location != null) builder.appendQueryParameter("location", String.valueOf(location.getId()));
        if (deviceId != null && deviceId != 0) builder.appendQueryParameter("device", String.valueOf(deviceId));
        if (value != null) builder.appendQueryParameter(name, value);
        return builder.build().toString();
    }
}
