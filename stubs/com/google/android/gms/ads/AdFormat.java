// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdFormat (play-services-ads is not served by the registry here).
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
