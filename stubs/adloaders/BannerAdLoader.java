// Stand-in for Unity SCAR's banner loader (adloaders.BannerAdLoader; not served by any registry). No ad network is
// reached: an ad unit with query info loads, one without fails.
package adloaders;

import adconfig.AdLoadListener;
import adconfig.AdUnitConfig;
import adcore.AdSettings;
import adcore.AdListener;
import android.content.Context;
import com.google.android.gms.ads.query.QueryInfo;

public class BannerAdLoader {
    private final QueryInfo queryInfo;
    private final AdUnitConfig adUnitConfig;
    private final AdListener listener;

    public BannerAdLoader(Context context, QueryInfo queryInfo, AdUnitConfig adUnitConfig, AdSettings adSettings, AdListener listener) {
        this.queryInfo = queryInfo;
        this.adUnitConfig = adUnitConfig;
        this.listener = listener;
    }

    public void load(AdLoadListener loadListener) {
        if (queryInfo == null) {
            listener.onAdFailedToLoad("Missing query info for " + adUnitConfig.getAdUnitId());
            return;
        }
        loadListener.onAdLoaded();
        listener.onAdLoaded();
    }
}
