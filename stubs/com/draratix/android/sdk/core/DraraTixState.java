// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.core.DraraTixState (SDK not served by any registry).
package com.draratix.android.sdk.core;

public enum DraraTixState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZATION_COMPLETE,
    INITIALIZATION_FAILED
}
