/*
 * Defines how a DraraTixController session is built from context, ids and consent status.
 */
package app.core;

import android.content.Context;

import com.draratix.android.sdk.consent.ConsentStatus;

public interface ConsentSessionFactory {
    app.core.DraraTixController createSession(Context context, String distributorId, String userId, ConsentStatus consentStatus);
}
