// Stand-in for AppLovin MAX's com.applovin.mediation.MaxError (AppLovin MAX is not served by any registry).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
