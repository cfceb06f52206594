package is.torratia.canary.fragments.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.dialogs.AppLog;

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

    /**
     * A screen by its class name under is.torratia.canary.fragments
     * (e.g. "settings.ProfileFragment"), with these arguments; null (and a log line) when it is not in this build.
     */
    @Nullable
    public Fragment screenByName(String name, @Nullable Bundle args) {
        try {
            Fragment fragment = getParentFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), "is.torratia.canary.fragments." + name);
            fragment.setArguments(args);
            return fragment;
        } catch (Fragment.InstantiationException e) {
            AppLog.logWarning("SettingsFragment", name + " is not in this build");
            return null;
        }
    }

    /** The progress overlay with its message (as showProgress). */
    public void showLoading(boolean show, String message) {
        showProgress(show, message);
    }

    /** Shows a screen over this one through the host. */
    public void showFragment(Fragment fragment) {
        host.showFragment(fragment);
    }

    /** Pushes the next screen of this flow onto the stack (as addFragment). */
    public void navigateTo(Fragment fragment, int containerId) {
        addFragment(fragment, containerId);
    }

    /** Called when the settings the screen shows were reset. */
    public void onSettingsReset() {
    }
}
