/*
 * Drives the Wi-Fi step of device setup over Bluetooth LE. The continue button calls connectWifi,
 * which sends the SSID and password from the fragment arguments through BtleManager. A successful
 * WifiResponse either ends the step at once when only the Wi-Fi is being changed, or sends the
 * activation token and waits for a ConnectEvent or for a fetched Device marked activated, and both
 * of those lead to onActivated. Completion is signalled by a SetupCompleteEvent posted half a
 * second later, and onSetupFinished then leaves the screen. activationResult is the shared state
 * that silences BLE failures once a connection has succeeded.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bus.Subscribe;

import events.CheckDeviceStatusEvent;
import events.SetupCompleteEvent;

import bluetooth.WifiResponse;
import bluetooth.ConnectEvent;

import errors.ApiError;

import app.api.DeviceApi;
import app.api.models.Device;

import bluetooth.BtleManager;

import is.torratia.canary.R;
import is.torratia.canary.util.DialogUtils;
import app.dialogs.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WifiHelpFragment extends BTLEBaseFragment {
    /**
     * Success dialog shown by onConnectResult or onActivated; onSetupFinished dismisses it after
     * navigating away.
     */
    private AlertDialog dialog;
    /**
     * Holds only successful responses, so a failed response leaves it null and onBleFailureEvent
     * keeps reporting errors.
     */
    private WifiResponse activationResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_wifi_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView)view.findViewById(R.id.header_title_text_view)).setText(R.string.wifi_help);
        view.findViewById(R.id.header_view_right_button).setVisibility(View.GONE);
        view.findViewById(R.id.header_view_left_button).setVisibility(View.GONE);
        ((Button)view.findViewById(R.id.continue_btn)).setOnClickListener(new ContinueClickListener(this));
    }

    /**
     * Needs the "ssid" argument, which newInstance sets, and sends the "wifi_password" argument (empty
     * for an open network). Without arguments, getArguments() returns null and this method fails.
     */
    final void connectWifi() {
        final Bundle bundle = getArguments();
        final String ssid = bundle.getString("ssid");
        final String password = bundle.getString("wifi_password", "");

        // isChangingWifi picks the progress wording here, and its negation becomes the last
        // argument of sendWifiCredentials, which is true only for first-time setup.
        if(isChangingWifi()){
            updateProgress(true, getString(R.string.connecting_nodots), false);
        } else {
            updateProgress(true, getString(R.string.activating), false);
        }

        // Cleared before each attempt so onBleFailureEvent reports errors again until a new success
        // arrives.
        activationResult = null;
        BtleManager.getInstance().sendWifiCredentials(ssid, password, !isChangingWifi());
    }

    @Subscribe
    public void onConnectResult(WifiResponse result){
        // On success the two flows part: a Wi-Fi change finishes here, while first-time setup
        // sends the "activation_token" argument through activateDevice and waits for
        // onDeviceInitialized or a fetched activated device.
        if(result.isSuccess()){
            // Stored so onBleFailureEvent ignores later errors once this connection has succeeded.
            activationResult = result;
            if(isChangingWifi()){
                showLoading(false, null);
                dialog = DialogUtils.createSuccessDialog(getActivity(), getString(R.string.connected));
                dialog.show();
                // Posted 500 ms later, as onActivated does, so the success dialog is on screen
                // before onSetupFinished dismisses it.
                EventBus.postDelayed(new SetupCompleteEvent(), 500);
            } else {
                updateProgress(true, "Initializing Device", false);
                BtleManager.getInstance().activateDevice(getArguments().getString("activation_token"), false);
            }
        } else {
            // Failure hides the spinner and shows the device's own error message; activationResult
            // stays null here.
            showLoading(false, null);
            DialogUtils.showErrorDialog(getActivity(), getActivity().getString(R.string.btle_wifi_error_header), result.getErrorMessage());
        }
    }

    @Subscribe
    public void fetchDevice(CheckDeviceStatusEvent event){
        // Polls the server for the device named by the "device_uri" argument; DeviceUriCallback
        // calls onActivated only when the device is activated and the fragment is still added.
        DeviceApi.fetchDevice(getArguments().getString("device_uri"), new DeviceUriCallback(this));
    }

    /**
     * Common end of activation, reached from the BLE ConnectEvent or from the server status check.
     */
    final void onActivated(){
        showLoading(false, null);
        dialog = DialogUtils.createSuccessDialog(getActivity(), getString(R.string.activated));
        if(dialog != null)
            dialog.show();
        EventBus.postDelayed(new SetupCompleteEvent(), 500);
    }

    @Subscribe
    public void onSetupFinished(SetupCompleteEvent event){
        // A Wi-Fi change returns to EditDeviceFragment and releases the BLE link; first-time setup
        // goes back one screen and adds BluetoothOTAFragment with the same arguments.
        if(isChangingWifi()){
            setupHost.popBackStackTo("EditDeviceFragment");
            BtleManager.release();
            if(dialog != null)
                dialog.dismiss();
        } else {
            FragmentActivity activity = getActivity();
            // The event arrives 500 ms after it was posted, so the fragment may have lost its
            // activity by then; in that case nothing is done.
            if(activity != null){
                activity.onBackPressed();
                addFragment(BluetoothOTAFragment.newInstance(getArguments()), 1);
                if(dialog != null)
                    dialog.dismiss();
            }
        }
    }

    @Subscribe
    public void onDeviceInitialized(ConnectEvent event){
        // The link is released before the UI updates because activation is complete and nothing
        // more is sent to the device.
        BtleManager.release();
        updateProgress(true, getString(R.string.devive_initialized), false);
        onActivated();
    }

    @Override
    @Subscribe
    public void onBleFailureEvent(ApiError event){
        // Errors after a successful Wi-Fi connection are ignored
        if(activationResult != null && activationResult.isSuccess())
            return;
        super.onBleFailureEvent(event);
    }

    public void onEmptyHook() {
    }

    @Override
    public String getScreenName() {
        return "WiFiConnectionHelp";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The bundle must hold "ssid" and may hold "wifi_password", "activation_token" and
     * "device_uri"; onSetupFinished hands the same bundle on to BluetoothOTAFragment.
     */
    public static WifiHelpFragment newInstance(Bundle bundle) {
        WifiHelpFragment frag = new WifiHelpFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /** The continue button sends the Wi-Fi credentials. */
    static class ContinueClickListener implements View.OnClickListener {
        private final WifiHelpFragment fragment;

        ContinueClickListener(WifiHelpFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.connectWifi();
        }
    }

    /** A fetched device that the server reports activated ends the step as the device's own report does. */
    static class DeviceUriCallback implements Callback<Device> {
        private final WifiHelpFragment fragment;

        DeviceUriCallback(WifiHelpFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void success(Device device, Response response) {
            // isAdded keeps onActivated from calling getActivity() and getString() after the
            // fragment has been removed.
            if (device != null && device.deviceActivated && fragment.isAdded()) {
                fragment.onActivated();
            }
        }

        @Override
        public void failure(RetrofitError error) {
        }
    }
}
