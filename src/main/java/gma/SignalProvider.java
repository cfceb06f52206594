/*
 * A signal collector that builds GMA query info only for requests keyed by a placement id;
 * requests without a key are reported as unsupported. A keyed request starts asynchronous
 * QueryInfo generation. Its QueryInfoCallback forwards the outcome to a SignalResultCallback,
 * which is built from the request, the shared KeyedCache and the SignalData.
 */
package gma;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import app.signals.request.SignalRequest;

import app.signals.KeyedCache;
import app.signals.SignalCollectorBase;
import app.signals.SignalData;
import app.signals.SignalResultCallback;

public class SignalProvider extends SignalCollectorBase {

    public KeyedCache<QueryInfo> signalCallback;

    public SignalProvider(KeyedCache<QueryInfo> signalCallback) {
        this.signalCallback = signalCallback;
    }

    @Override
    public void collectBaseSignals(Context context, boolean interstitialAd, SignalRequest request, SignalData data) {
        reportUnsupported("GMA v1950 - SCAR signal retrieval required a placementId", request, data);
    }

    @Override
    public void collectKeyedSignals(Context context, String placementId, boolean interstitialAd, SignalRequest request, SignalData data) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // A true flag requests the interstitial format and false requests rewarded. The AdRequest
        // is built with no options set.
        QueryInfo.generate(context, interstitialAd ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, adRequest, new QueryInfoCallback(placementId, new SignalResultCallback<>(request, signalCallback, data)));
    }
}
