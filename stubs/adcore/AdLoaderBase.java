// Stand-in for Unity SCAR's ad-loading core (adcore.AdLoaderBase; not served by any registry).
package adcore;

import android.content.Context;
import app.signals.SignalCollector;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One ad network adapter: collects bidding signals and loads ads per ad unit. */
public abstract class AdLoaderBase {
    public final AdSettings adSettings;
    public SignalCollector signalProvider;
    /** Loaded ads by ad unit id. */
    public final Map<String, Object> loadedAds = new ConcurrentHashMap<>();

    public AdLoaderBase(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    public abstract void loadBannerAd(Context context, adconfig.AdUnitConfig adUnitConfig, AdListener listener);

    public abstract void loadInterstitialAd(Context context, adconfig.AdUnitConfig adUnitConfig, QueryListener listener);
}
