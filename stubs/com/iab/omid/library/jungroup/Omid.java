// Stand-in for IAB Open Measurement's com.iab.omid.library.jungroup.Omid (OMID SDK, not served by any registry).
package com.iab.omid.library.jungroup;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {}

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
