package subscriptions;

/** A plan as the plan details show it. */
public class Subscription {
    public String name;
    /** "free", "tier_1", "tier_2" or "tier_3". */
    public String tier;
    /** How long recorded video stays in the cloud. */
    public float cloudStorageDays;
    /** Saved videos allowed; negative for unlimited. */
    public int maxBookmarks;
    /** Emergency downloads allowed; -1 when the plan has none. */
    public int emergencyDownloadLimit;
}
