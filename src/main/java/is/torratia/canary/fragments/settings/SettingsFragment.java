package is.torratia.canary.fragments.settings;

import androidx.core.content.ContextCompat;

import is.torratia.canary.fragments.StackFragment;

public abstract class SettingsFragment extends StackFragment {
    @Override
    public void onResume() {
        super.onResume();

        // Every settings screen reapplies its header background and title colors on each resume.
        host.setHeaderBackgroundColor(ContextCompat.getColor(requireContext(), 2131099855));
        host.setTitleColor(ContextCompat.getColor(requireContext(), 2131099856));
    }

    /** The header's help button; screens with help open it here. */
    public void showHelp() {
    }

    public void onHelpClicked() {
        showHelp();
    }

    /** Called when the screen leaves the stack for good. */
    public void onTeardown() {
    }

    /** Called when the settings the screen shows were reset. */
    public void onSettingsReset() {
    }
}
