package app.login.viewmodel;

import is.torratia.canary.fragments.login.mfa.VerifySignInCodeFragment;

/**
 * Injector interface for verifying login code.
 */

public interface VerifyCodeInjector {

    /**
     * Injects the dependencies for the verifying the login code
     *
     * @param fragment the verify code sign in fragment
     */
    void inject(VerifySignInCodeFragment fragment);
}
