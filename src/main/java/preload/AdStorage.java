package preload;

import ad.content.AdCacheEntity;
import java.util.Map;
import org.json.JSONException;

public interface AdStorage {
    AdCacheEntity getAd(String adId);

    Map<String, AdCacheEntity> getAllAds();

    Object getReadinessMap(kotlin.coroutines.Continuation<? super Map<String, Boolean>> continuation);

    /**
     * putAd may throw JSONException, so callers must handle it or let it propagate.
     */
    Object putAd(String adId, AdCacheEntity adCacheEntity, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) throws JSONException;

    Object removeAd(String adId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
