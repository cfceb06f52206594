/*
 * Nests one listener called with a consent form error, or null.
 */
package app.consent;

import androidx.annotation.Nullable;

public interface ConsentFormCallbacks {

    public interface ConsentFormResultListener {

        void onFormResult(@Nullable ConsentFormError consentFormError);
    }
}
