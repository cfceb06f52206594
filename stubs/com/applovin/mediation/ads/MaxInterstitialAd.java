// Stand-in for AppLovin MAX's full-screen ad com.applovin.mediation.ads.MaxInterstitialAd (AppLovin MAX is not served by
// any registry). No ad network is reached: each load answers on the main thread with a no-fill error (code 204), so the
// ad is never ready and showing it does nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override public int getCode() { return MaxAdView.NO_FILL; }
                    @Override public String getMessage() { return "No fill"; }
                });
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
