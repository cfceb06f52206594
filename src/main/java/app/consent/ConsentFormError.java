/*
 * Represents a consent form error built from a code and message.
 */
package app.consent;

public class ConsentFormError {

    public ConsentFormError(int errorCode, String message) {
    }
}
