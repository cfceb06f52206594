package is.torratia.canary.fragments.setup;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import bus.Subscribe;
import events.BluetoothStateEvent;
import is.torratia.canary.R;
import is.torratia.canary.util.DialogUtils;
import app.dialogs.EventBus;

/**
 * Lets the user choose between Bluetooth and cable setup. The Bluetooth path asks for the search's
 * permissions if needed, then asks to enable Bluetooth, and continues from onResume once a
 * BluetoothStateEvent has arrived.
 */
public class SetCanarySetupTypeFragment extends SetUpBaseFragment {

    @InjectView(R.id.bluetooth_btn)
    Button blueToothBtn;
    @InjectView(R.id.yellow_cable_btn)
    Button yellowCableBtn;
    @InjectView(R.id.activate_canary_text_view)
    TextView pageHeader;
    @InjectView(R.id.activate_canary_dsc_text_view)
    TextView pageDescription;
    /**
     * Holds the last BluetoothStateEvent until onResume acts on it. It is cleared there, so each
     * event is handled once.
     */
    private BluetoothStateEvent bluetoothState = null;

    private String deviceUri;

    /**
     * What the Bluetooth search needs: on Android 12 and later the runtime Bluetooth scan and connect
     * permissions (the device's name needs connect), on older versions location access.
     */
    static final String[] BLUETOOTH_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    void setDeviceUri(String deviceUri) {
        this.deviceUri = deviceUri;
    }

    /** Bluetooth set-up: its permissions and Bluetooth first (see checkBluetoothAndRequestPermissions). */
    static class BluetoothButtonListener implements View.OnClickListener {
        private final SetCanarySetupTypeFragment fragment;

        BluetoothButtonListener(SetCanarySetupTypeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled() && !needsPermissions(fragment.requireContext())) {
                fragment.onBluetoothReady();
            } else {
                fragment.checkBluetoothAndRequestPermissions();
            }
        }
    }

    /** Set-up over the (yellow) audio cable. */
    static class YellowCableButtonListener implements View.OnClickListener {
        private final SetCanarySetupTypeFragment fragment;

        YellowCableButtonListener(SetCanarySetupTypeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            if (fragment.deviceUri != null) args.putString("device_uri", fragment.deviceUri);
            fragment.addFragment(ConnectCableSetUpFragment.newInstance(args), "ConnectCableSetUpFragment", 1);
        }
    }

    public static SetCanarySetupTypeFragment newInstance(Bundle bundle) {
        final SetCanarySetupTypeFragment frag = new SetCanarySetupTypeFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The device URI goes through setDeviceUri and also into the bundle, so it survives recreation.
     * The other three values travel in the arguments.
     */
    public static SetCanarySetupTypeFragment newInstance(final boolean changingWifi, final String serialNumber, final String deviceUri, String newDeviceName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("changing_wifi", changingWifi);
        bundle.putString("device_serial", serialNumber);
        bundle.putString("key_newDeviceName", newDeviceName);
        bundle.putString("device_uri", deviceUri);
        final SetCanarySetupTypeFragment fragment = new SetCanarySetupTypeFragment();
        fragment.setDeviceUri(deviceUri);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_select_setup, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        blueToothBtn.setOnClickListener(new BluetoothButtonListener(this));

        yellowCableBtn.setOnClickListener(new YellowCableButtonListener(this));

        if (isChangingWifi()) {
            pageHeader.setText(getString(R.string.lets_activate_canary_wifi));
            pageDescription.setText(getString(R.string.your_phone_connect_to_canary_wifi));
        } else {
            pageHeader.setText(getString(R.string.lets_activate_canary));
            pageDescription.setText(getString(R.string.your_phone_connect_to_canary));
        }
    }

    @Override
    public void onNextClicked() {
        // no impl.
    }

    /**
     * Registered from onStart to onStop, a wider window than onResume/onPause. A
     * BluetoothStateEvent posted while paused is still stored and then handled in the next
     * onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupListener.setRightButtonText(0);
        if (isChangingWifi()) {
            setupListener.setHeaderTitle(R.string.change_wifi_header);
        } else {
            setupListener.setHeaderTitle(R.string.activate_canary);
        }

        // The event is acted on here rather than in the subscriber, so the fragment transaction or
        // error dialog happens while resumed.
        if (bluetoothState != null) {
            if (bluetoothState.enabled) {
                onBluetoothReady();
            } else {
                DialogUtils.showErrorDialog(getActivity(), getString(R.string.error_starting_bluetooth));
            }
            bluetoothState = null;
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /** Whether any of the search's permissions (BLUETOOTH_PERMISSIONS) is not granted yet. */
    static boolean needsPermissions(Context context) {
        for (String permission : BLUETOOTH_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }

    /**
     * The search's permissions come first when needed; a grant for request 67 calls back into this
     * method. Otherwise Bluetooth enabling is requested.
     */
    final void checkBluetoothAndRequestPermissions() {

        if (needsPermissions(requireContext())) {
            requestPermissions(BLUETOOTH_PERMISSIONS, 67);
        } else {
            final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Started on the activity, so request 5's result goes to the activity's
            // onActivityResult, not this fragment.
            getActivity().startActivityForResult(enableIntent, 5);
        }
    }

    final void onBluetoothReady() {
        if (needsPermissions(requireContext())) {
            requestPermissions(BLUETOOTH_PERMISSIONS, 67);
        } else {
            // Writes into this fragment's own arguments bundle, which FindCanariesFragment then
            // receives, so both flags are visible there.
            getArguments().putBoolean("bluetooth", true);
            getArguments().putBoolean("bluetooth_change_wifi", false);
            addFragment(FindCanariesFragment.newInstance(getArguments()), "FindCanariesFragment", 1);
        }
    }

    @Subscribe
    public void onBluetoothState(final BluetoothStateEvent event) {
        bluetoothState = event;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 67:
                // Only the first result is checked (both permissions are granted as one group). On
                // denial nothing happens and the user stays on this screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkBluetoothAndRequestPermissions();
                }
                break;
        }
    }
}
