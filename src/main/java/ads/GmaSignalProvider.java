/*
 * Collects ad query signals from the Google Mobile Ads query API, but only for requests keyed by
 * an ad unit; unkeyed requests are reported as unsupported. For a keyed request it builds a
 * default AdRequest and asks QueryInfo.generate for an interstitial or rewarded query. The
 * asynchronous result goes through a QueryCallback wrapping a SignalResultCallback that holds the
 * request, the shared cache and the signal sink.
 */
package ads;

import android.content.Context;

import app.signals.KeyedCache;
import app.signals.SignalCollectorBase;
import app.signals.SignalData;
import app.signals.SignalResultCallback;
import app.signals.request.SignalRequest;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

public class GmaSignalProvider extends SignalCollectorBase {

    /**
     * Cache handed to every SignalResultCallback built in collectKeyedSignals, so all keyed
     * results for this provider land in the same cache.
     */
    public KeyedCache<QueryInfo> signalCallback;

    public GmaSignalProvider(KeyedCache<QueryInfo> callback) {
        signalCallback = callback;
    }

    @Override
    public void collectBaseSignals(Context context, boolean isInterstitial, SignalRequest signalRequest, final SignalData signals) {
        reportUnsupported("GMA v2000 - SCAR signal retrieval without a placementId not relevant", signalRequest, signals);
    }

    @Override
    public void collectKeyedSignals(Context context, String adUnit, boolean isInterstitial, SignalRequest signalRequest, final SignalData signals) {
        final AdRequest request = new AdRequest.Builder().build();
        QueryInfo.generate(context,
                isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
                request, new QueryCallback(adUnit, new SignalResultCallback<>(signalRequest, signalCallback, signals)));
    }

}
