package app.dialogs;

/**
 * Builds the web addresses of offers, membership and purchase pages on the API host.
 */
public class OfferUtil {
    private static String url = "api.canaryis.com";

    public static void setUrl(String host) {
        url = host;
    }

    public static String getUrl() {
        return url;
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
}
