package preload;

import android.content.Context;
import ad.content.AssetCacheInfo;

/**
 * Per-ad state keyed by ad ID. getAdState returns at once, while loading, marking and updates
 * suspend.
 */
public interface AdStateStore {
    AssetCacheInfo getAdState(String adId);

    Object markAdShown(String adId, qg.d<? super ng.u> continuation);

    Object setAdState(String adId, String state, qg.d<? super ng.u> continuation);

    Object loadAd(String adId, qg.d<? super AssetCacheInfo> continuation);

    Object getAdPath(String adId, Context context, qg.d<? super String> continuation);

    Object markAdPending(String adId, qg.d<? super ng.u> continuation);

    Object updateAdMetadata(String adId, AssetCacheInfo assetCacheInfo, qg.d<? super ng.u> continuation);
}
