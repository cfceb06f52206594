// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.consent.ConsentStatus (SDK not served by any registry).
package com.draratix.android.sdk.consent;

/** The user's consent to personalised ads, as the host reports it; getConsent() is the code the SDK's JS receives. */
public enum ConsentStatus {
    CONSENT_STATUS_UNKNOWN(0),
    CONSENT_GIVEN(1),
    CONSENT_DECLINED(2);

    private final int consent;

    ConsentStatus(int consent) {
        this.consent = consent;
    }

    public int getConsent() {
        return consent;
    }
}
