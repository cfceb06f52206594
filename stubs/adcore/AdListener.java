// Stand-in for Unity SCAR's ad-loading core (adcore.AdListener; not served by any registry).
package adcore;

/** Hears about one banner's load. */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(String error);
}
