package is.torratia.canary.fragments.settings;

/**
 * Base of the settings detail screens (mode settings); the settings header colours come from
 * SettingsFragment.
 */
public abstract class BaseSettingsFragment extends SettingsFragment {
}
