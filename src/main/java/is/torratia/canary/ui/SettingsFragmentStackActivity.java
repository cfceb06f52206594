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
import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment;
import is.torratia.canary.fragments.upsell.MembershipUpsellFragment;
import is.torratia.canary.fragments.upsell.UpsellVariant;
import is.torratia.canary.util.AppUtils;

import app.dialogs.AppLog;
import app.dialogs.TemperatureHelper;

/**
 * The settings stack: opened with an intent action naming the first screen (the main menu, mode
 * settings, device info, manage services, the upsell, pro-monitoring set-up ...), on which the
 * screens push one another. It is the FragmentHost of those screens and shows their header.
 */
@AndroidEntryPoint
public class SettingsFragmentStackActivity extends Hilt_SettingsFragmentStackActivity implements StackFragment.FragmentHost {

    public static final String EXTRA_LOCATION_ID = "extra_locationId";
    public static final String EXTRA_LOCATION_ID_2 = "locationIdExtra";
    public static final String EXTRA_DEVICE_UUID = "extra_deviceUUID";
    public static final String EXTRA_MODAL = "modal";

    private static final String FRAGMENTS = "is.torratia.canary.fragments.";

    public StackHeader header;

    private int headerIndex = 0;

    @Override
    public String getAnalyticsName() {
        return "settings";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stack);
        header = new StackHeader(this);
        header.modal = getIntent().getBooleanExtra(EXTRA_MODAL, false);
        header.reset();
        getSupportFragmentManager().addOnBackStackChangedListener(this::refreshHeader);

        if (savedInstanceState == null) {
            Fragment first = createFirstFragment(getIntent());
            if (first == null) {
                AppLog.logWarning(tag, "no screen for action " + getIntent().getAction());
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.stack_container, first, first.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * The screen that the intent's action names, with the arguments its factory sets; null when the
     * action is unknown or the screen is not in this build.
     */
    public Fragment createFirstFragment(Intent intent) {
        String action = intent.getAction() == null ? "main_menu_settings" : intent.getAction();
        int locationId = locationId(intent);
        String deviceUuid = intent.getStringExtra(EXTRA_DEVICE_UUID);
        Bundle args = new Bundle();
        String name;
        switch (action) {
            case "main_menu_settings":
                name = "settings.MenuFragment";
                args.putInt("location_id", locationId);
                break;
            case "mode_settings":
                name = "settings.ModeSettingsFragment";
                args.putInt("location_id", locationId);
                break;
            case "away_mode_settings":
            case "home_mode_settings":
            case "night_mode_settings":
                name = "settings.ConfigureModeSettingsFragment";
                args.putInt("location_id", locationId);
                args.putString("mode_setting", action.substring(0, action.indexOf('_')));
                break;
            case "device_info":
                name = "settings.EditDeviceFragment";
                args.putString("device_uuid", deviceUuid);
                args.putBoolean("key_isTroubleShooting", false);
                break;
            case "flex_connectivity":
                name = "settings.FlexConnectivityInfoFragment";
                args.putString("device_json", intent.getStringExtra("DEVICE"));
                break;
            case "manage_services":
                name = "settings.manageservices.ManageServicesFragment";
                args.putInt("location_id", locationId);
                break;
            case "invite_members":
                name = "settings.ManageMembersFragment";
                args.putInt("location_id", locationId);
                break;
            case "location_emergency_contact":
                name = "settings.emergencycontact.LocationEmergencyContactFragment";
                args.putInt("location_id", locationId);
                break;
            case "faq":
                name = "settings.GetHelpFragment";
                break;
            case "setup_two_factor_auth":
                name = "settings.SecurityFragment";
                break;
            case "ps_upsell": {
                // The openers send the variant as its ordinal (one as the constant itself); the
                // fragment reads its arguments under the names its newInstance stores.
                Object type = intent.getSerializableExtra("ps_upsell_type");
                UpsellVariant variant = type instanceof Integer
                        ? UpsellVariant.values()[(Integer) type] : (UpsellVariant) type;
                return MembershipUpsellFragment.newInstance(variant, locationId, deviceUuid,
                        intent.getBooleanExtra(EXTRA_MODAL, false), null);
            }
            case "pro_monitoring_setup":
                name = "promonitoring.VerifyLocationDetails";
                args.putInt("location_id", locationId);
                break;
            case "link_ps":
            case "link_pm":
                args.putInt("location_id", locationId);
                args.putBoolean("link_in_settings", true);
                PremiumServiceAddOnFragment addOn = new PremiumServiceAddOnFragment();
                addOn.setArguments(args);
                return addOn;
            case "safetrek_intro":
                name = "setup.safetrek.SafeTrekIntroFragment";
                args.putAll(intent.getExtras() == null ? new Bundle() : intent.getExtras());
                break;
            case "safetrek_pin":
                name = "safetrek.SafeTrekPinFragment";
                break;
            case "reconnect_offline_device":
                name = "troubleshooting.StepOneFragment";
                args.putString("device_uuid", deviceUuid);
                break;
            case "reconnect_offline_old_device":
                name = "troubleshooting.StepOneOldFragment";
                args.putString("device_uuid", deviceUuid);
                break;
            case "ota_retry":
                name = "setup.OTAFragment";
                args.putInt("location_id", locationId);
                args.putInt("device_type", intent.getIntExtra("extra_device_type", 0));
                args.putString("device_uri", AppUtils.buildResourceUri("/v1/devices/", deviceUuid));
                break;
            default:
                return null;
        }
        return instantiate(FRAGMENTS + name, args);
    }

    private static int locationId(Intent intent) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_LOCATION_ID);
        if (value == null && intent.getExtras() != null) value = intent.getExtras().get(EXTRA_LOCATION_ID_2);
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        // Openers that name no location (the dashboard's members row, the modes screen) mean the current one.
        return TemperatureHelper.getLastLocationId();
    }

    public Fragment instantiate(String className, Bundle args) {
        try {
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

    /** A screen's setTitle(res) sets the header's title (FragmentHost), not the window's. */
    @Override
    public void setTitle(int res) {
        setHeaderTitle(res);
    }

    @Override
    public void setTitleText(String title) {
        headerlessScreen = null;
        header.setTitle(title);
    }

    @Override
    public void setHeaderBackground(int color) {
        header.setBackgroundColor(color);
    }

    @Override
    public void setHeaderIcon(int res) {
    }

    @Override
    public void setHeaderTitle(int res) {
        headerlessScreen = null;
        header.setTitle(res);
    }

    @Override
    public void setActionButton(int res, Boolean visibility) {
        if (res != 0) header.setRightButtonText(res);
        header.setRightButtonVisible(visibility != null && visibility);
    }

    // FragmentHost.setProgress(int) is met by Activity's own final setProgress(int) (the window's
    // progress feature), which an activity cannot override; the header's spinner stays hidden.

    @Override
    public void setHeaderIconRes(int res) {
    }

    @Override
    public void pushFragment(Fragment fragment, boolean hideToolbar) {
        if (fragment.isAdded() || fragment.isRemoving()) {
            // A screen already on the stack announces itself again (EditDeviceFragment does on
            // each state change, also while it leaves): only the header follows, nothing is pushed.
            header.setVisible(!hideToolbar);
            if (!hideToolbar) headerlessScreen = null;
            return;
        }
        hideKeyboard();
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.stack_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
        if (hideToolbar) {
            headerlessScreen = fragment;
            header.setVisible(false);
        }
    }

    @Override
    public void openFragment(Class<? extends Fragment> fragmentClass) {
        popBackStackTo(fragmentClass.getSimpleName());
    }

    @Override
    public void popFragment() {
        hideKeyboard();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void popBackStackTo(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(tag) == null) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            manager.popBackStack(tag, 0);
        }
    }

    @Override
    public void hideToolbar() {
        setHeaderVisible(false);
    }

    @Override
    public void showError(String error, Boolean type) {
        showDialogSafely(app.dialogs.AlertDialogs.createAlertDialog(this, error));
    }

    @Override
    public void setToolbarColor(int resId) {
        header.setBackgroundColorRes(resId);
    }

    @Override
    public void setStatusBarColor(int resId) {
        getWindow().setStatusBarColor(resId == 0 ? ContextCompat.getColor(this, android.R.color.black)
                : ContextCompat.getColor(this, resId));
    }

    @Override
    public void setTitleColor(int color) {
        header.setTitleColor(color);
    }

    @Override
    public void setHeaderColor(int resId) {
        header.setBackgroundColorRes(resId);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        headerlessScreen = visible ? null : getSupportFragmentManager().findFragmentById(R.id.stack_container);
        header.setVisible(visible);
    }

    /**
     * The screen the header was hidden for and given no title since (the last pro-monitoring page,
     * the contact form that its list hides the header for as it pauses): refreshHeader, which the
     * back stack runs after that screen has started, keeps it hidden there.
     */
    private Fragment headerlessScreen;

    /**
     * Back to the plain header, hidden still on the screen it was hidden for; the screen on top
     * sets its own again in onResume.
     */
    @Override
    public void refreshHeader() {
        if (header == null) return;
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.stack_container);
        header.setVisible(top == null || top != headerlessScreen);
        header.setProgressVisible(false);
        header.setBackVisible((top == null || top != backlessScreen)
                && (!header.modal || getSupportFragmentManager().getBackStackEntryCount() > 0));
        header.setCloseVisible(header.modal);
    }

    /** The screen that hid Back (an update's last page); refreshHeader keeps it hidden there. */
    private Fragment backlessScreen;

    @Override
    public void disableBackButton() {
        backlessScreen = getSupportFragmentManager().findFragmentById(R.id.stack_container);
        setBackVisible(false);
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        header.setBackVisible(visible);
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.stack_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void startStackFragment(StackFragment fragment, int containerId) {
        pushFragment(fragment, false);
    }

    @Override
    public void closeSettings() {
        hideKeyboard();
        finish();
    }

    @Override
    public void setModal(boolean modal) {
        header.modal = modal;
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

    @Override
    public void setRightButtonText(int res) {
        header.setRightButtonText(res);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        header.setRightButtonVisible(visible);
    }

    /** A set-up screen's own header button (help on the Wi-Fi list) is the help button, as on the set-up host. */
    @Override
    public void showHeaderButton(Object listener, boolean visible) {
        header.setHelpVisible(visible);
    }

    /** The header's action (right) button, which another screen may have left shown. */
    @Override
    public void hideActionMode() {
        header.setRightButtonVisible(false);
    }

    /**
     * A settings screen takes its help button's taps in its header action, initViews (no screen's
     * onClick has a help branch); the right button's go to its onClick when it is a click
     * listener, else to initViews too.
     */
    @Override
    public void setHeaderListener(Object listener, boolean active) {
        if (active && listener instanceof SettingsFragment) {
            SettingsFragment screen = (SettingsFragment) listener;
            header.setListener((View.OnClickListener) v -> {
                if (v.getId() == R.id.header_close) finish();
                else if (v.getId() != R.id.header_help && listener instanceof View.OnClickListener) ((View.OnClickListener) listener).onClick(v);
                else screen.initViews();
            }, true);
            return;
        }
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
}
