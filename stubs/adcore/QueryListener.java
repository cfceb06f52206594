// Stand-in for Unity SCAR's ad-loading core (adcore.QueryListener; not served by any registry).
package adcore;

/** Hears about one fullscreen ad's load. */
public interface QueryListener {
    void onAdLoaded();

    void onAdFailedToLoad(String error);
}
