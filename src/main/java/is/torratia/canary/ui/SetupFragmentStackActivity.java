/*
 * Opens one set-up screen chosen from the launching intent's action, then hosts the screens that
 * follow it in a single container as their StackFragment.FragmentHost. Screens replace each other
 * through pushFragment and showFragment, each back-stack entry named by the fragment's simple
 * class name so popBackStackTo can return to it, and popFragment ends the activity once only the
 * first screen is left. Every back-stack change calls refreshHeader, which resets the shared
 * StackHeader and decides Back and Close from the modal flag, the stack depth and the screen that
 * called disableBackButton.
 */
package is.torratia.canary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.hilt.android.AndroidEntryPoint;

import is.torratia.canary.R;
import is.torratia.canary.fragments.StackFragment;

import api.model.UserSession;

import app.dialogs.AppLog;

/**
 * The set-up stack: signing in, adding a device (over Bluetooth), changing a device's Wi-Fi and
 * the troubleshooting re-activation, chosen by the intent action; without an action it signs in,
 * or sets up a first device when someone is signed in. It is the FragmentHost of those screens.
 */
@AndroidEntryPoint
public class SetupFragmentStackActivity extends Hilt_SetupFragmentStackActivity implements StackFragment.FragmentHost {

    public static final String EXTRA_LOCATION_ID = "extra_locationId";
    /**
     * Read as a second key for the location by locationId, and as the device UUID for the
     * troubleshooting actions in createFirstFragment.
     */
    public static final String EXTRA_LOCATION_ID_2 = "locationIdExtra";
    public static final String EXTRA_DEVICE_UUID = "extra_deviceUUID";
    public static final String EXTRA_MODAL = "modal";

    /**
     * Package prefix that createFirstFragment joins with a relative name such as
     * setup.SignInFragment to get the class name that instantiate loads.
     */
    private static final String FRAGMENTS = "is.torratia.canary.fragments.";

    public StackHeader header;

    /**
     * Only stored for screens that read it back through getHeaderIndex; nothing else in this class
     * uses it.
     */
    private int headerIndex = 0;

    @Override
    public String getAnalyticsName() {
        return "setup";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stack);
        header = new StackHeader(this);
        // The views BaseBTLEActivity resizes and colours.
        titleView = header.titleView;
        backgroundView = header.headerView;
        primaryButton = header.rightButton;
        secondaryButton = findViewById(R.id.header_left_button);
        // Set before reset so that a modal header starts with Close instead of Back.
        header.modal = getIntent().getBooleanExtra(EXTRA_MODAL, false);
        header.reset();
        // Every push, pop or pop-to changes the back stack and so restores the header defaults
        // before the new top screen sets its own.
        getSupportFragmentManager().addOnBackStackChangedListener(this::refreshHeader);

        // On recreation the FragmentManager restores the stack itself; adding the first screen
        // again would place a second copy in the container.
        if (savedInstanceState == null) {
            Fragment first = createFirstFragment(getIntent());
            // Null comes from an unknown action or a class that instantiate cannot load; the
            // activity closes rather than show an empty container.
            if (first == null) {
                AppLog.logWarning(tag, "no screen for action " + getIntent().getAction());
                finish();
                return;
            }
            // The first screen is not added to the back stack, so a stack count of zero means it
            // is on top.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.stack_container, first, first.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * The screen that the intent's action names, with the arguments it reads; null when the screen
     * is not in this build.
     */
    public Fragment createFirstFragment(Intent intent) {
        String action = intent.getAction();
        // A copy of the extras, so the keys put below never change the intent itself; with no
        // extras the screen gets an empty bundle.
        Bundle args = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        String name;
        if (action == null) {
            // With no action, SignInFragment is chosen when no user is signed in and
            // AddADeviceFragment otherwise, both built by instantiate with the copied extras.
            name = UserSession.getUser() == null ? "setup.SignInFragment" : "setup.AddADeviceFragment";
        } else {
            switch (action) {
                case "ADD_DEVICE":
                    // The location the opener adds the device to.
                    return is.torratia.canary.fragments.setup.AddADeviceFragment.newInstance(
                            is.torratia.canary.util.AppUtils.buildResourceUri("/v1/locations/", locationId(intent)));
                case "NEW_SETUP":
                    // The account's first location: its address, then adding a device.
                    return is.torratia.canary.fragments.setup.SetAddressFragment.newInstance(args, true);
                // All three open FindCanariesFragment with the action under "action"; only the two
                // troubleshooting actions, which share the IS_TROUBLESHOOTING prefix, get the
                // device keys below.
                case "CHANGE_WIFI":
                case "IS_TROUBLESHOOTING":
                case "IS_TROUBLESHOOTING_REACTIVATE":
                    name = "setup.FindCanariesFragment";
                    args.putString("action", action);
                    if (action.startsWith("IS_TROUBLESHOOTING")) {
                        // The Wi-Fi step then checks that the device (the opener names it by its
                        // UUID) comes back online; the search connects to it by its serial.
                        String uuid = intent.getStringExtra(EXTRA_LOCATION_ID_2);
                        app.api.models.Device device = services.database.DeviceDatabase.INSTANCE.getDeviceByUuid(this, uuid);
                        // When no stored device matches the UUID, device_serial is left out but
                        // the other troubleshooting keys are still set.
                        if (device != null) args.putString("device_serial", device.serialNumber);
                        args.putBoolean("key_isTroubleShooting", true);
                        args.putString("device_uuid", uuid);
                        args.putString("device_uri", is.torratia.canary.util.AppUtils.buildResourceUri("/v1/devices/", uuid));
                    }
                    break;
                default:
                    // onCreate treats this null as no screen and finishes.
                    return null;
            }
        }
        return instantiate(FRAGMENTS + name, args);
    }

    private static int locationId(Intent intent) {
        // EXTRA_LOCATION_ID wins; EXTRA_LOCATION_ID_2 is tried only when the first key is missing
        // or holds null.
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_LOCATION_ID);
        if (value == null && intent.getExtras() != null) value = intent.getExtras().get(EXTRA_LOCATION_ID_2);
        // Any Number is narrowed: Long 42 gives 42, Double 3.9 gives 3, and a long above the int
        // range keeps only its low 32 bits.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                // A numeric string such as "17" gives 17; text such as "abc" throws and falls
                // through to -1.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        // -1 also covers a missing extra or a value of any other type.
        return -1;
    }

    public Fragment instantiate(String className, Bundle args) {
        try {
            // The fragment factory throws Fragment.InstantiationException when the class cannot be
            // found or created, which this turns into a logged warning and null.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            fragment.setArguments(args);
            return fragment;
        } catch (Fragment.InstantiationException e) {
            AppLog.logWarning(tag, className + " is not in this build");
            return null;
        }
    }

    // FragmentHost

    @Override
    public void setTitleText(String title) {
        header.setTitle(title);
    }


    @Override
    public void setHeaderIcon(int res) {
    }

    @Override
    public void setHeaderTitle(int res) {
        header.setTitle(res);
    }

    @Override
    public void setActionButton(int res, Boolean visibility) {
        // Res 0 keeps the previous text; the next line then overrides the visibility
        // setRightButtonText just chose, and a null visibility hides the button.
        if (res != 0) header.setRightButtonText(res);
        header.setRightButtonVisible(visibility != null && visibility);
    }

    // FragmentHost.setProgress(int) is met by Activity's own final setProgress(int) (the window's
    // progress feature), which an activity cannot override.

    @Override
    public void setHeaderIconRes(int res) {
    }

    @Override
    public void setStepProgress(int progress) {
        // Only the sign matters: any positive step shows the header's progress bar, and zero or
        // less hides it.
        header.setProgressVisible(progress > 0);
    }

    @Override
    public void pushFragment(Fragment fragment, boolean hideToolbar) {
        hideKeyboard();
        // The simple class name is both the fragment tag and the back-stack entry name, which
        // popBackStackTo relies on.
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.stack_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
        if (hideToolbar) header.setVisible(false);
    }


    @Override
    public void popFragment() {
        hideKeyboard();
        // Zero entries means only the first screen is left, so leaving it ends the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void popBackStackTo(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        // When no fragment has that tag, a null name with POP_BACK_STACK_INCLUSIVE pops every
        // entry, leaving the first screen.
        if (manager.findFragmentByTag(tag) == null) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            // Flags 0 pops the entries above the one named tag and keeps that one.
            manager.popBackStack(tag, 0);
        }
    }


    @Override
    public void showError(String error, Boolean type) {
        // The boolean is not used; every error shows the same alert.
        showDialogSafely(app.dialogs.AlertDialogs.createAlertDialog(this, error));
    }


    @Override
    public void setStatusBarColor(int resId) {
        // 0 means no colour resource and gives black.
        getWindow().setStatusBarColor(resId == 0 ? ContextCompat.getColor(this, android.R.color.black)
                : ContextCompat.getColor(this, resId));
    }



    @Override
    public void setHeaderVisible(boolean visible) {
        header.setVisible(visible);
    }

    /** Back to the plain header; the screen on top sets its own again in onResume. */
    @Override
    public void refreshHeader() {
        // Guards calls made before onCreate has built the header.
        if (header == null) return;
        header.setVisible(true);
        header.setProgressVisible(false);
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.stack_container);
        // Back shows unless the top screen is backlessScreen, and in modal mode it also needs at
        // least one entry: modal with 0 entries shows only Close, modal with 1 entry shows both,
        // and non-modal with 0 entries shows only Back.
        header.setBackVisible((top == null || top != backlessScreen)
                && (!header.modal || getSupportFragmentManager().getBackStackEntryCount() > 0));
        header.setCloseVisible(header.modal);
    }

    /** The screen that hid Back (naming a Flex or a View); refreshHeader keeps it hidden there. */
    private Fragment backlessScreen;

    @Override
    public void disableBackButton() {
        // Remembered so that later refreshes show Back on other screens and hide it again whenever
        // this one is back on top.
        backlessScreen = getSupportFragmentManager().findFragmentById(R.id.stack_container);
        setBackVisible(false);
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        header.setBackVisible(visible);
    }

    @Override
    public void hideKeyboard() {
        // The keyboard is closed through the focused view's window token; with nothing focused
        // there is nothing to close.
        View view = getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Same replace, animations and naming as pushFragment, but without hiding the keyboard or
        // touching the header.
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.stack_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }


    @Override
    public void closeSettings() {
        hideKeyboard();
        finish();
    }

    @Override
    public void setModal(boolean modal) {
        header.modal = modal;
        // Re-evaluates Back and Close at once instead of waiting for the next back-stack change.
        refreshHeader();
    }

    @Override
    public void setBackVisible(boolean visible) {
        header.setBackVisible(visible);
    }

    @Override
    public void setCloseVisible(boolean visible) {
        header.setCloseVisible(visible);
    }

    @Override
    public void setHelpVisible(boolean visible) {
        header.setHelpVisible(visible);
    }

    /** A screen's own header button (help on the Wi-Fi list, placement tips on naming) is the help button. */
    @Override
    public void showHeaderButton(Object listener, boolean visible) {
        // The listener argument is unused; clicks reach a screen only through setHeaderListener.
        header.setHelpVisible(visible);
    }

    @Override
    public void setRightButtonText(int res) {
        header.setRightButtonText(res);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        header.setRightButtonVisible(visible);
    }

    @Override
    public void setHeaderListener(Object listener, boolean active) {
        header.setListener(listener, active);
    }

    @Override
    public int getHeaderIndex() {
        return headerIndex;
    }

    @Override
    public void setHeaderIndex(int index) {
        headerIndex = index;
    }

    /** The answer to the enable-Bluetooth request (request 5) that the set-up screens start here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK posts true; any other result code, including RESULT_CANCELED, posts false.
        if (requestCode == 5) {
            app.dialogs.EventBus.post(new events.BluetoothStateEvent(resultCode == RESULT_OK));
        }
    }
}
