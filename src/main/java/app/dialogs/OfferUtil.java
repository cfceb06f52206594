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
}
