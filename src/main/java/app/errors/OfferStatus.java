package app.errors;

/**
 * Status of the offer of an ad instance, each with the value that is reported for it.
 */
public enum OfferStatus {
    COMPLETED("COMPLETED"),

    PAYOUT_COMPLETE("PAYOUT_COMPLETE"),

    BACKGROUNDED("BACKGROUNDED"),

    /**
     * Reported as IN_PROGRESS, so use code rather than name().
     */
    INPROGRESS("IN_PROGRESS");

    public final String code;

    OfferStatus(String code) {
        this.code = code;
    }
}
