// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.consent.ConsentStatus (SDK not served by any registry).
package com.draratix.android.sdk.consent;

/** The user's consent to personalised ads, as the host reports it; ordinal is what the SDK's JS receives. */
public enum ConsentStatus {
    CONSENT_STATUS_UNKNOWN,
    CONSENT_GIVEN,
    CONSENT_DECLINED
}
