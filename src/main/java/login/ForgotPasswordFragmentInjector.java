package login;

import is.torratia.canary.fragments.login.forgotpassword.ForgotPasswordFragment;

/**
 * Implemented by the fragment component; Hilt_ForgotPasswordFragment calls it once on attach.
 */
public interface ForgotPasswordFragmentInjector {
    void injectForgotPasswordFragment(ForgotPasswordFragment fragment);
}
