/*
 * Contract for supplying a VerifyPhoneFragment instance with its injected dependencies.
 */
package app.injectors;

import is.torratia.canary.fragments.VerifyPhoneFragment;

public interface VerifyPhoneFragmentInjector {
    void inject(VerifyPhoneFragment instance);
}
