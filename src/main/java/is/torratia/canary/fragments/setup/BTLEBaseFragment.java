package is.torratia.canary.fragments.setup;

import errors.ApiError;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;

import ble.BleManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import bus.Subscribe;

import app.dialogs.AppLog;
import app.dialogs.DialogFactory;
import app.dialogs.EventBus;

/**
 * A top level base fragment for the sub-set of fragments using the
 * bluetooth connection to configure hardware devices and requires some
 * common UI and state handling.
 */
abstract public class BTLEBaseFragment extends SetUpBaseFragment {

    public AlertDialog alertDialog;

    /**
     * Cancel the BLE setup operation.
     */
    private void onSetupCancelClicked(View v) {
        // During first-time setup there is nothing to go back to, so cancel closes the whole
        // activity. When adding a device, cancel returns to FindCanariesFragment instead.
        if (!isAddingDevice()) {
            getActivity().finish();
        } else {
            setupHost.popBackStackTo(FindCanariesFragment.class);
        }
    }

    /**
     * Open the help page for bluetooth related setup problems.
     */
    private void onGetHelpClicked(View v) {
        showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH));
    }

    @Override
    public void onPause() {
        super.onPause();
        // make sure to dismiss any open dialog that was initiated by this fragment
        if (alertDialog != null) {
            alertDialog.dismiss();
            // Nulling the field keeps a later pause from dismissing the same dialog again.
            alertDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.register(this);
        // The screen stays on and events are received only between onStart and onStop. Keep the
        // register/unregister and flag add/clear calls paired across these two methods.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.unregister(this);
    }

    /**
     * Provide the user with some useful feedback related to situations
     * encountered during the bluetooth portion of the camera setup.
     */
    @Subscribe
    public void onBleFailureEvent(ApiError event) {
        AppLog.error("BTLEBaseFragment", event.getType().toString(), new Throwable());
        Analytics.trackBleResult(!isAddingDevice(), "failure", event.getType().toString());

        FirebaseCrashlytics.getInstance().log(event.getCrashReport());
        FirebaseCrashlytics.getInstance().recordException(event.getCrashDetail());

        // Clear the delivered failure event
        EventBus.clearEvent(ApiError.class);

        // The failure event has already been cleared at this point. Even an unhandled type below
        // is consumed and will not be delivered again.
        String okButtonText = getString(app.resources.R.string.ok);
        String orText = getString(app.resources.R.string.or);

        String title;
        String message;
        switch (event.getType()) {
            case BLEK_KEY:
                title = getString(app.resources.R.string.badBluetoothKey);
                message = getString(app.resources.R.string.badBluetoothKeyHelp);
                break;
            case APP_CLOSE:
                title = getString(app.resources.R.string.appClose);
                message = getString(app.resources.R.string.cancelSetup);
                break;
            case DISCONNECT:
                title = getString(app.resources.R.string.bluetoothDisconnected);
                message = getString(app.resources.R.string.restartSetup);
                break;
            case PAIR_FAIL:
                title = getString(app.resources.R.string.bluetoothPairFailed);
                message = getString(app.resources.R.string.restartSetup);
                break;
            // Other error types are only logged and tracked. They show no dialog, leave the
            // progress state as it is and do not reset BLE.
            default:
                return;
        }

        // Hide the progress and reset the BLE state
        showProgress(false, null);
        // The BLE state is reset only for the four handled types, before the dialog lets the user
        // cancel or ask for help.
        BleManager.reset();

        DialogFactory.showSimpleDialog(requireContext(), this::onSetupCancelClicked, this::onGetHelpClicked, title, message,
            orText, okButtonText);
    }
}
