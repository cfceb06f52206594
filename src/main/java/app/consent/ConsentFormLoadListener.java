/*
 * Receives the error when a consent form fails to load.
 */
package app.consent;

public interface ConsentFormLoadListener {

    void onConsentFormLoadFailure(ConsentFormError consentFormError);
}
