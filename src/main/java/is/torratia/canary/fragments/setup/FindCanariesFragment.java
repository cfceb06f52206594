package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModelProvider;

import app.api.models.Device;
import app.cards.DeviceDetailViewModel;
import app.dialogs.ViewModelFactories;
import ble.BleManager;
import is.torratia.canary.R;
import is.torratia.canary.util.DialogUtils;
import retrofit.RetrofitError;

/**
 * Looks for the device over Bluetooth LE, connects to the first one found (the one whose serial the
 * arguments name, if any) and goes on to the Wi-Fi networks that it sees. A new device is first
 * added to the set-up's location at the server, under the serial number it advertises (its
 * Bluetooth name): the answer gives its resource and the activation token that the Wi-Fi step hands
 * to the device. Cancelling a later Bluetooth step comes back here.
 */
public class FindCanariesFragment extends BTLEBaseFragment {

    private TextView statusText;
    private boolean searched;

    public static FindCanariesFragment newInstance(Bundle args) {
        FindCanariesFragment fragment = new FindCanariesFragment();
        // The caller's Bundle becomes the arguments itself, so the device this search registers
        // stays with the caller for its next search.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_canaries, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusText = view.findViewById(R.id.find_canaries_status);
        view.findViewById(R.id.find_canaries_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Searches once: back from the Wi-Fi list shows this screen's status, with its retry.
        if (!searched) {
            searched = true;
            search();
        }
    }

    void search() {
        // The device's name needs the Bluetooth permissions: asked for first where missing.
        if (SetCanarySetupTypeFragment.needsPermissions(requireContext())) {
            requestPermissions(SetCanarySetupTypeFragment.BLUETOOTH_PERMISSIONS, 67);
            return;
        }
        statusText.setText(R.string.find_canaries_searching);
        List<String> found = BleManager.getScanner().scan();
        // The device named in the arguments (a device's Bluetooth name is its serial), if any.
        String serial = getArguments().getString("device_serial");
        found.removeIf(address -> serial != null && !serial.equals(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName()));
        if (found.isEmpty()) {
            statusText.setText(R.string.find_canaries_none);
            return;
        }
        BleManager.getConnection().connect(found.get(0));
        statusText.setText(R.string.find_canaries_connected);
        if (isOnboarding() && getArguments().getString("activation_token") == null) {
            register(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(found.get(0)).getName());
        } else {
            showNetworks();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 67) return;
        // Refused: nothing found, and the retry asks again.
        if (grantResults.length > 0 && java.util.Arrays.stream(grantResults).allMatch(r -> r == PackageManager.PERMISSION_GRANTED)) search();
        else statusText.setText(R.string.find_canaries_none);
    }

    private void register(String serial) {
        DeviceDetailViewModel model = new ViewModelProvider(this, ViewModelFactories.createFactory(requireContext())).get(DeviceDetailViewModel.class);
        // The answer is the new device, or the RetrofitError of a refusal.
        model.addDevice(serial, getLocationUri(), serial).observe(getViewLifecycleOwner(), answer -> {
            if (answer instanceof Device) {
                getArguments().putString("activation_token", ((Device) answer).activationToken);
                getArguments().putString("device_serial", serial);
                getArguments().putString("device_uri", ((Device) answer).resourceUri);
                getArguments().putInt("key_deviceID", ((Device) answer).deviceId);
                showNetworks();
            } else {
                DialogUtils.showErrorDialog(getActivity(), ((RetrofitError) answer).getMessage());
            }
        });
    }

    private void showNetworks() {
        int deviceType = getArguments() != null ? getArguments().getInt("device_type", 0) : 0;
        addFragment(GetCanaryWifiNetworksFragment.newInstance(getArguments(), deviceType), 1);
    }

    @Override
    public String getScreenName() {
        return "find_canaries";
    }
}
