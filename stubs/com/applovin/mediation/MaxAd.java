// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd (AppLovin MAX is not served by any registry).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();
}
