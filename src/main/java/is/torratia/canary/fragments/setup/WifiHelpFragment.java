package is.torratia.canary.fragments.setup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bus.Subscribe;

import events.DeviceUriEvent;
import events.SetupCompleteEvent;

import btleevents.BtleResult;
import btleevents.DeviceInitializedEvent;

import errors.ErrorEvent;

import api.DeviceApi;

import bluetooth.BtleManager;

import is.torratia.canary.R;
import is.torratia.canary.util.DialogUtils;
import app.dialogs.EventBus;

/**
 * Setup screen that sends Wi-Fi credentials over Bluetooth, then either finishes a Wi-Fi change or
 * continues device activation, as chosen by isChangingWifi().
 */
public class WifiHelpFragment extends BTLEBaseFragment {
    private AlertDialog dialog;
    private BtleResult activationResult;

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
     * Needs the "ssid" argument, which newInstance sets. Without arguments, getArguments() returns
     * null and this method fails.
     */
    final void connectWifi() {
        final Bundle bundle = getArguments();
        final String ssid = bundle.getString("ssid");

        if(isChangingWifi()){
            showLoadingDialog(true, getString(R.string.connecting_nodots), false);
        } else {
            showLoadingDialog(true, getString(R.string.activating), false);
        }

        // Cleared before each attempt so onBaseError reports errors again until a new success
        // arrives.
        activationResult = null;
        // The last flag is true only for first-time activation, not when changing Wi-Fi.
        BtleManager.getInstance().sendWifiCredentials(ssid, "", !isChangingWifi());
    }

    /**
     * On success, a Wi-Fi change ends here. Activation goes on with "activation_token" and ends in
     * onDeviceInitialized.
     */
    @Subscribe
    public void onConnectResult(BtleResult result){
        if(result.isSuccess()){
            // Stored so onBaseError ignores later errors once this connection has succeeded.
            activationResult = result;
            if(isChangingWifi()){
                showLoading(false, null);
                dialog = DialogUtils.createSuccessDialog(getActivity(), getString(R.string.connected));
                dialog.show();
                // The 500 ms delay keeps the success dialog on screen before onSetupFinished
                // navigates away and dismisses it.
                EventBus.postDelayed(new SetupCompleteEvent(), 500);
            } else {
                listener.showStatus("Initializing Device");
                BtleManager.getInstance().activateDevice(getArguments().getString("activation_token"), false);
            }
        } else {
            showLoading(false, null);
            DialogUtils.showErrorDialog(getActivity(), getActivity().getString(R.string.btle_wifi_error_header), result.getErrorMessage());
        }
    }

    @Subscribe
    public void fetchDevice(DeviceUriEvent event){
        DeviceApi.getDevice(getArguments().getString("device_uri"), new DeviceUriCallback(this));
    }

    final void onActivated(){
        showLoading(false, null);
        dialog = DialogUtils.createSuccessDialog(getActivity(), getString(R.string.activated));
        if(dialog != null)
            dialog.show();
        EventBus.postDelayed(new SetupCompleteEvent(), 500);
    }

    /**
     * Both branches navigate first and then dismiss the success dialog.
     */
    @Subscribe
    public void onSetupFinished(SetupCompleteEvent event){
        if(isChangingWifi()){
            listener.popBackStackTo("EditDeviceFragment");
            BtleManager.release();
            if(dialog != null)
                dialog.dismiss();
        } else {
            FragmentActivity activity = getActivity();
            if(activity != null){
                // Leaves this screen before the OTA screen is added with the same arguments.
                activity.onBackPressed();
                addFragment(BluetoothOTAFragment.newInstance(getArguments()), "BluetoothOTAFragment", 1);
                if(dialog != null)
                    dialog.dismiss();
            }
        }
    }

    @Subscribe
    public void onDeviceInitialized(DeviceInitializedEvent event){
        // The Bluetooth manager is released on both completion paths: here for activation, and in
        // onSetupFinished for a Wi-Fi change.
        BtleManager.release();
        listener.showStatusResource(R.string.devive_initialized);
        onActivated();
    }

    @Override
    @Subscribe
    public void onBaseError(ErrorEvent event){
        // Errors after a successful Wi-Fi connection are ignored
        if(activationResult != null && activationResult.isSuccess())
            return;
        super.onBaseError(event);
    }

    @Override
    public void onEmptyHook() {
    }

    @Override
    protected String getScreenName() {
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

    public static WifiHelpFragment newInstance(Bundle bundle) {
        WifiHelpFragment frag = new WifiHelpFragment();
        frag.setArguments(bundle);
        return frag;
    }

}
