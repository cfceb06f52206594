package app.selvilin;

import is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipFragment;

/**
 * Fills the injected members of the SelviLinMembershipFragment passed in.
 */
public interface SelviLinMembershipInjector {
    void injectFragment(SelviLinMembershipFragment fragment);
}
