package di;

import is.torratia.canary.fragments.settings.ConfigureModeSettingsFragment;

/**
 * Injects ConfigureModeSettingsFragment (the fragment component implements it; its Hilt_ base calls
 * it on attach).
 */
public interface ConfigureModeSettingsFragment_GeneratedInjector {
    void injectConfigureModeSettingsFragment(ConfigureModeSettingsFragment fragment);
}
