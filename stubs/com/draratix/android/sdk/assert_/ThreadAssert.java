// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.assert_.ThreadAssert (SDK not served by any registry).
package com.draratix.android.sdk.assert_;

import android.os.Looper;

/** Checks which thread the caller runs on; a wrong thread is a programming error. */
public class ThreadAssert {
    public void runningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to run on the main thread");
        }
    }

    public void runningOnBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to run off the main thread");
        }
    }
}
