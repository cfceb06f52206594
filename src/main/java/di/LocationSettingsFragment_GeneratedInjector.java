package di;

import is.torratia.canary.fragments.settings.LocationSettingsFragment;

/**
 * Injects LocationSettingsFragment (the fragment component implements it; Hilt_LocationSettingsFragment calls it on attach).
 */
public interface LocationSettingsFragment_GeneratedInjector {
    void injectLocationSettingsFragment(LocationSettingsFragment fragment);
}
