package ui;

import is.torratia.canary.ui.SettingsFragmentStackActivity;

/** Hilt's generated injector for SettingsFragmentStackActivity (its activity component implements it). */
public interface SettingsStackInjector {
    void injectSettingsStack(SettingsFragmentStackActivity activity);
}
