// Stand-in for SafeDK's instrumentation logger com.safedk.android.utils.Logger (not served by any registry).
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void d(String message) {
        Log.d("SafeDK", String.valueOf(message));
    }
}
