package di;

import is.torratia.canary.fragments.settings.ModeSettingsFragment;

/**
 * Injects ModeSettingsFragment (the fragment component implements it; Hilt_ModeSettingsFragment calls it on attach).
 */
public interface ModeSettingsFragment_GeneratedInjector {
    void injectModeSettingsFragment(ModeSettingsFragment fragment);
}
