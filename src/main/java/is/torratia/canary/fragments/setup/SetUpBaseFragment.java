package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import is.torratia.canary.fragments.StackFragment;

/**
 * Base of the set-up, sign-in and troubleshooting screens. The header's buttons call
 * onNextClicked (the right, "next" button), onHelpRequested / onGetHelpClicked (help) and
 * onHeaderButtonClicked; setUpHeader runs when the view is created and on each resume, so the
 * screen sets its title and buttons on the host there.
 */
public abstract class SetUpBaseFragment extends StackFragment {

    @Override
    public void initViews() {
    }

    /** Sets this screen's header on the host; by default the plain header. */
    public void setUpHeader() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.refreshHeader();
        host.setHeaderListener(headerClicks, true);
        setUpHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        host.setHeaderListener(headerClicks, false);
    }

    /** Header clicks come here while this screen is on top. */
    public final View.OnClickListener headerClicks = this::onHeaderClick;

    private void onHeaderClick(View view) {
        if (view == null) return;
        int id = view.getId();
        if (id == is.torratia.canary.R.id.header_right_button) {
            onNextClicked();
        } else if (id == is.torratia.canary.R.id.header_help) {
            onHelpRequested();
        } else {
            onHeaderButtonClicked();
        }
    }

    public void onNextClicked() {
    }

    public void onHelpRequested() {
        onGetHelpClicked();
    }

    public void onGetHelpClicked() {
        openHelp();
    }

    /** The screen's help page, for screens that have one. */
    public void openHelp() {
    }

    public void onHeaderButtonClicked() {
    }

    /** The header's skip button; screens that can be skipped override it. */
    public void onSkip() {
    }

    /** Called when another screen is opened over this one; nothing to do by default. */
    public void onNavigatedAway() {
    }

    /** The set-up stack was reset to this screen; nothing to do by default. */
    public void onStackReset() {
    }

    /** The location (its resource URI) this screen works on: the "location_uri" argument, or null. */
    public String getLocationUri() {
        return getArguments() == null ? null : getArguments().getString("location_uri");
    }

    public void setLocationUri(String locationUri) {
        setLocationUrl(locationUri);
    }

    /** Sets the location (its resource URI) this screen works on: the "location_uri" argument. */
    public void setLocationUrl(String locationUrl) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString("location_uri", locationUrl);
    }

    /** Opens the screen over this one in the set-up stack, as addFragment (animated or not alike). */
    public void addFragmentToActivity(Fragment fragment, boolean animated) {
        onNavigatedAway();
        addFragment(fragment, 1);
    }

    /** Called as the screen leaves the stack for good; nothing to release by default. */
    public void onTeardown() {
    }

    /**
     * Whether this set-up adds a device to an existing account (the set-up stack opened with
     * ADD_DEVICE) rather than being the account's first set-up.
     */
    public boolean isAddingDevice() {
        return getActivity() != null && "ADD_DEVICE".equals(getActivity().getIntent().getAction());
    }

    /**
     * Whether this is a device's set-up (first set-up or adding a device), as opposed to changing
     * a device's Wi-Fi or reconnecting it while troubleshooting.
     */
    public boolean isOnboarding() {
        String action = getActivity() == null ? null : getActivity().getIntent().getAction();
        return !isChangingWifi() && (action == null || !action.startsWith("IS_TROUBLESHOOTING"));
    }

    /** Whether this screen changes a set-up device's Wi-Fi ("changing_wifi" argument or the CHANGE_WIFI stack). */
    public boolean isChangingWifi() {
        if (getArguments() != null && getArguments().getBoolean("changing_wifi", false)) return true;
        return getActivity() != null && "CHANGE_WIFI".equals(getActivity().getIntent().getAction());
    }

    /** The set-up flow, for analytics: 1 first set-up, 2 adding a device, 3 Wi-Fi change or troubleshooting. */
    public Integer getSetupFlow() {
        return !isOnboarding() ? 3 : isAddingDevice() ? 2 : 1;
    }

    /** The set-up flow's name, for analytics labels. */
    public String getSessionLabel() {
        return !isOnboarding() ? "reconnect" : isAddingDevice() ? "add_device" : "onboarding";
    }

    /** Whether the screen's form is valid; true without a form. */
    public boolean isValid() {
        return true;
    }

    /** Enables the header's next button, its clicks coming to this screen. */
    public void setNextEnabled(boolean enabled) {
        host.setNextEnabled(headerClicks, enabled);
    }

    /** The progress dialog with the message (or none), as showProgress. */
    public void showLoading(boolean show, String message) {
        showProgress(show, message);
    }

    /** Opens the screen on top of this one in the host's stack (back returns here). */
    public void showFragment(Fragment fragment) {
        host.pushFragment(fragment, false);
    }

    /** As showFragment; the host's stack slides every screen in. */
    public void showFragmentAnimated(Fragment fragment, int animation) {
        showFragment(fragment);
    }

    /**
     * A set-up screen (class name under this package) made by name, with the arguments; null while
     * that screen is out of this build.
     */
    public Fragment screenByName(String simpleName, Bundle args) {
        try {
            Fragment fragment = getParentFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), SetUpBaseFragment.class.getPackage().getName() + "." + simpleName);
            fragment.setArguments(args);
            return fragment;
        } catch (Fragment.InstantiationException e) {
            return null;
        }
    }

    /** A new screen of the class, with a copy of this screen's arguments. */
    public <T extends StackFragment> T createFragment(Class<T> fragmentClass) {
        return newFragmentInstance(fragmentClass);
    }
}
