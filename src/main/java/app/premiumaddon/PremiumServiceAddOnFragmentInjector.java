package app.premiumaddon;

import is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment;

/**
 * Implemented by the fragment component; Hilt_PremiumServiceAddOnFragment calls it once on attach.
 */
public interface PremiumServiceAddOnFragmentInjector {
    void injectPremiumServiceAddOnFragment(PremiumServiceAddOnFragment fragment);
}
