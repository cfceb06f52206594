/*
 * Takes a consent form result as a ConsentFormError, not marked nullable.
 */
package app.consent;

public interface ConsentFormShowListener {

    void onFormResult(ConsentFormError consentFormError);
}
