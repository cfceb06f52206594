/*
 * Declares the one injection entry point for the change-password fragment; AppFragmentComponent
 * implements it.
 */
package changepassword;

import is.torratia.canary.fragments.settings.changepassword.ChangePasswordFragment;

public interface ChangePasswordInjector {
    void injectChangePassword(final ChangePasswordFragment fragment);
}
