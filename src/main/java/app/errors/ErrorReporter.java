/*
 * Single-method contract for reporting a typed error with a message and a number.
 */
package app.errors;

import com.draratix.android.sdk.utility.DraraTixErrorType;

public interface ErrorReporter {
    void reportError(DraraTixErrorType draraTixErrorType, String errorMessage, int errorCode);
}
