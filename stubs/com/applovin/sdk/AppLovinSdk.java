// Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinSdk (AppLovin MAX is not served by any registry).
// No ad network is reached here: the SDK counts as initialized only after initializeSdk.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private boolean initialized;

    private AppLovinSdk() {}

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initializeSdk() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
