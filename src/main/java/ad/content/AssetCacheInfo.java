package ad.content;

import android.annotation.TargetApi;
import android.os.Build;

import draratix.params.AdCacheRecord;

import com.draratix.android.sdk.preload.Serializable;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object used to store and retrieve cache information regarding a media asset url.
 */
public final class AssetCacheInfo implements AdCacheRecord, Serializable {

    //the date for the most recent attempt to cache this media asset
    public String lastCacheDate;

    //indicates if this media asset has completely and successfully been cached
    public boolean cacheComplete;

    //size of the file related to this media asset
    public long assetSize;

    //the number of times caching this asset has failed
    public int failureCount;

    public String assetUrl;

    public Set<String> preloadedOffers;

    /**
     * Keys here differ from serialize(). Null values are left out by putOpt rather than written.
     */
    @Override
    public Object toJson(kotlin.coroutines.Continuation<? super JSONObject> continuation) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("last_cache_date", lastCacheDate)
                    .put("asset_complete", cacheComplete)
                    .putOpt("asset_size", kotlin.coroutines.jvm.internal.Boxing.boxLong(assetSize))
                    .putOpt("asset_caching_failures", kotlin.coroutines.jvm.internal.Boxing.boxInt(failureCount));
            return json;
        } catch (Throwable throwable) {
            // The exception is rethrown unchanged, including checked ones, without being declared
            // on the method.
            throw sneakyThrow(throwable);
        }
    }

    public AssetCacheInfo(String assetUrl) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetUrl, "assetUrl");

        this.assetUrl = assetUrl;

        // The set starts small and grows as offers are added.
        preloadedOffers = new HashSet(3);
    }

    /**
     * JSONObject.wrap exists only from API level 19. It turns the offer set into a JSON array. A
     * null lastCacheDate removes that key instead of storing null.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public JSONObject serialize() throws JSONException {

        JSONObject json = new JSONObject();

        json.put("Length", assetSize);

        json.put("media_download_failures", failureCount);
        json.put("LastCacheDate", lastCacheDate);
        json.put("CacheComplete", cacheComplete);
        json.put("mediaAssetURL", assetUrl);

        json.put("PreloadedOffers", JSONObject.wrap(this.preloadedOffers));

        return json;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
