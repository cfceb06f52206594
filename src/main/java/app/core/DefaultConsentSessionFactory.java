/*
 * Builds a DraraTixController from the caller's context, distributor id, user id and consent
 * status.
 */
package app.core;

import android.content.Context;

import com.draratix.android.sdk.consent.ConsentStatus;

public final class DefaultConsentSessionFactory implements app.core.ConsentSessionFactory {
    @Override // app.core.ConsentSessionFactory
    public DraraTixController createSession(Context context, String distributorId, String userId, ConsentStatus consentStatus) {
        // Using the application context keeps the controller from holding on to an Activity or
        // other short-lived context.
        Context appContext = context.getApplicationContext();
        return new DraraTixController(appContext, distributorId, userId, consentStatus);
    }
}
