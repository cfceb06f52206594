package di;

import is.torratia.canary.fragments.settings.PremiumServiceDevicesFragment;

/**
 * Injects PremiumServiceDevicesFragment (the fragment component implements it; Hilt_PremiumServiceDevicesFragment calls it on attach).
 */
public interface PremiumServiceDevicesFragment_GeneratedInjector {
    void injectPremiumServiceDevicesFragment(PremiumServiceDevicesFragment fragment);
}
