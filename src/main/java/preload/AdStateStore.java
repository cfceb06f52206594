package preload;

import android.content.Context;
import ad.content.AssetCacheInfo;

/**
 * Per-ad state keyed by ad ID. getAdState returns at once, while loading, marking and updates
 * suspend.
 */
public interface AdStateStore {
    AssetCacheInfo getAdState(String adId);

    Object markAdShown(String adId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object setAdState(String adId, String state, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object loadAd(String adId, kotlin.coroutines.Continuation<? super AssetCacheInfo> continuation);

    Object getAdPath(String adId, Context context, kotlin.coroutines.Continuation<? super String> continuation);

    Object markAdPending(String adId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object updateAdMetadata(String adId, AssetCacheInfo assetCacheInfo, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
