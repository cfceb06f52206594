// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.core.DraraTixErrors (SDK not served by any registry).
package com.draratix.android.sdk.core;

/** Errors the SDK hands to placement and banner listeners. */
public enum DraraTixErrors {
    NO_FILL,
    DISPLAY_ERROR,
    AD_FAILED_TO_RENDER
}
