/*
 * Loads banner and interstitial ads. Each load builds a loader from the cached query info for its
 * ad unit, runs it on the UI thread, and registers the loader in loadedAds under the unit id once
 * it reports success. The constructor creates one cache and gives it to the signal provider, so
 * query info it stores can be read by later loads.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;

import ads.GmaSignalProvider;

import adcore.AdExecutor;
import adcore.AdListener;
import adcore.AdLoaderBase;
import adcore.AdSettings;
import adcore.QueryListener;

import adconfig.AdLoadListener;
import adconfig.AdUnitConfig;

import app.signals.KeyedCache;

import adloaders.BannerAdLoader;
import adloaders.InterstitialAdLoader;

public class AdLoaderImpl extends AdLoaderBase {

    /**
     * Query info keyed by ad unit id, shared with the signal provider.
     */
    public KeyedCache<QueryInfo> queryInfoHolder;

    public AdLoaderImpl(AdSettings adSettings) {
        super(adSettings);

        queryInfoHolder = new KeyedCache<>();
        signalProvider = new GmaSignalProvider(queryInfoHolder);
    }

    @Override
    public void loadBannerAd(Context context, AdUnitConfig adUnitConfig, AdListener listener) {
        // The query info is read when this method is called, before the load is posted to the UI
        // thread.
        BannerAdLoader bannerAdLoader = new BannerAdLoader(context, queryInfoHolder.get(adUnitConfig.getAdUnitId()), adUnitConfig, adSettings, listener);
        AdExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAdLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Only a loader that reports a loaded ad is recorded.
                        loadedAds.put(adUnitConfig.getAdUnitId(), bannerAdLoader);
                    }
                });
            }
        });
    }

    @Override
    public void loadInterstitialAd(Context context, AdUnitConfig adUnitConfig, QueryListener listener) {
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context, queryInfoHolder.get(adUnitConfig.getAdUnitId()), adUnitConfig, adSettings, listener);
        AdExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAdLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // As with banners, only a loaded interstitial is recorded under its unit
                        // id.
                        loadedAds.put(adUnitConfig.getAdUnitId(), interstitialAdLoader);
                    }
                });
            }
        });
    }
}
