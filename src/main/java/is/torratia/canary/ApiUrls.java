package is.torratia.canary;

/** Web pages the app opens outside the API. */
public class ApiUrls {

    /** The store page for buying a device. */
    public static String getBuyUrl() {
        return "https://canary.is/buy";
    }

    /** The feedback page (settings' LeaveFeedbackFragment). */
    public static String getFeedbackUrl() {
        return "https://canary.is/feedback";
    }
}
