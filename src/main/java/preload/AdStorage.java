package preload;

import ad.content.AdCacheEntity;
import java.util.Map;
import org.json.JSONException;

public interface AdStorage {
    AdCacheEntity getAd(String adId);

    Map<String, AdCacheEntity> getAllAds();

    Object getReadinessMap(qg.d<? super Map<String, Boolean>> continuation);

    /**
     * putAd may throw JSONException, so callers must handle it or let it propagate.
     */
    Object putAd(String adId, AdCacheEntity adCacheEntity, qg.d<? super ng.u> continuation) throws JSONException;

    Object removeAd(String adId, qg.d<? super ng.u> continuation);
}
