package app.setup.callbacks;

import is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment;

/**
 * Receives the premium add-on fragment where an add-on was selected.
 */
public interface PremiumAddOnCallback {
    void onAddOnSelected(PremiumServiceAddOnFragment fragment);
}
