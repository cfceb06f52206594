// Stand-in for the DraraTix ad SDK's logger com.draratix.android.sdk.utility.DraraTixLog (SDK not served by any registry).
package com.draratix.android.sdk.utility;

import android.content.Context;
import android.util.Log;

public final class DraraTixLog {
    private static final String TAG = "DraraTix";

    private DraraTixLog() {}

    /** The SDK reads its log level from the host here; the stand-in logs everything. */
    public static void setup(Context context) {}

    public static void v(String message) { Log.v(TAG, String.valueOf(message)); }

    public static void d(String message) { Log.d(TAG, String.valueOf(message)); }

    public static void i(String message) { Log.i(TAG, String.valueOf(message)); }

    public static void w(String message) { Log.w(TAG, String.valueOf(message)); }

    public static void e(String message) { Log.e(TAG, String.valueOf(message)); }

    public static void e(String message, Throwable throwable) { Log.e(TAG, String.valueOf(message), throwable); }
}
