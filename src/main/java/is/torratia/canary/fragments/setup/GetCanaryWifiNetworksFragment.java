/*
 * Shows the Wi-Fi networks that the connected device reports over BLE and sends the user to the
 * next setup step. onResume asks the BLE client for networks only while a device is connected, and
 * shows progress meanwhile. The NetworkListResponse subscriber, which receives events once the
 * base class registers on start, refreshes the networks list that the adapter was built on and
 * hides the progress. A tap on the second-to-last adapter row opens password entry with no network
 * chosen, a tap on the last row opens the Ethernet step, and any other row opens password entry
 * for that network name.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapters.StringListAdapter;
import app.analytics.Analytics;
import ble.BleManager;
import app.databinding.TextListBinding;
import app.api.models.DeviceType;
import app.dialogs.AppLog;
import app.dialogs.ClickGuard;

import analytics.events.OnboardingEvent;

import screens.OnboardingScreen;

import responses.NetworkListResponse;

import java.util.ArrayList;

import bus.Subscribe;

public class GetCanaryWifiNetworksFragment extends BTLEBaseFragment {

    public TextListBinding binding;

    public StringListAdapter adapter;

    public ArrayList<String> networks = new ArrayList<String>();

    /**
     * Copies the optional bundle and stores the device type as a raw integer under "device_type".
     */
    public static GetCanaryWifiNetworksFragment newInstance(Bundle b, int deviceType) {

        Bundle bundle = new Bundle();

        if (b != null) {
            bundle.putAll(b);
        }
        bundle.putInt("device_type", deviceType);

        GetCanaryWifiNetworksFragment f = new GetCanaryWifiNetworksFragment();
        f.setArguments(bundle);

        return f;
    }

    /**
     * Same as newInstance, but reads the integer from the DeviceType's id.
     */
    public static GetCanaryWifiNetworksFragment newInstanceForType(Bundle b, DeviceType deviceType) {

        Bundle bundle = new Bundle();

        if (b != null) {
            bundle.putAll(b);
        }
        bundle.putInt("device_type", deviceType.id);

        GetCanaryWifiNetworksFragment f = new GetCanaryWifiNetworksFragment();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

        binding = TextListBinding.inflate(inflater);
        // use the root view from here on for UI operations
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return OnboardingScreen.AvailableNetworks.screen();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupHost.setHeaderTitle(app.resources.R.string.setupWifiHeader);
        setupHost.showHeader();
        setupHost.showHeaderButton(this, true);

        // only check for WiFi networks if there is an active connection to a Canary
        if (BleManager.getConnection().getDevice() != null) {
            BleManager.getClient().requestWifiNetworks();

            updateProgress(true, getString(app.resources.R.string.downloadSettings), false);
        }
    }

    /**
     * Add the available networks to the UI.
     */
    @Subscribe
    public void onBleResponse(NetworkListResponse event) {
        AppLog.logDebug("BLE Response", event.getResponse());

        // Clearing before addAll makes each response replace the list rather than append to it.
        networks.clear();

        // show action bar
        setupHost.showHeaderButton(this, true);

        networks.addAll(event.getNetworks());

        // The adapter was created on this list in onViewCreated, so it is told to redraw after the
        // contents change.
        adapter.notifyDataSetChanged();

        showProgress(false, null);
    }

    @Override
    public void openHelp() {
        showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_INTERNET));
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // new instance
        adapter = new StringListAdapter(getActivity(), networks, "ssid");
        final ListView listView = binding.listView;

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Taps for which ClickGuard returns true are dropped before any navigation
                // happens.
                if (ClickGuard.shouldIgnore()) {
                    return;
                }

                if (position == adapter.getCount() - 2) {
                    Bundle args = getArguments();
                    // The previous network choice is removed from this fragment's arguments, so
                    // the password step starts with nothing filled in.
                    args.remove("ssid");
                    args.remove("wifi_password");
                    // other network selected from list
                    final Fragment nextFragment = new GetWifiPasswordAfterBluetoothFragment();
                    nextFragment.setArguments(args);
                    showFragmentAnimated(nextFragment, 1);
                } else if (position == adapter.getCount() - 1) {
                    // ethernet cable selected from list
                    final ConnectEthernetCableFragment fragment = createFragment(ConnectEthernetCableFragment.class);
                    showFragmentAnimated(fragment, 1);
                } else {
                    // select actual network name
                    OnboardingEvent selectNetwork = OnboardingEvent.SelectNetwork;
                    Analytics.trackEvent(selectNetwork.category(), selectNetwork.action(), null, null, getSetupFlow(), null);
                    // Row positions map straight to indices in networks because this list has no
                    // header.
                    final Fragment nextFragment = GetWifiPasswordAfterBluetoothFragment.newInstance(networks.get(position), getArguments());
                    showFragmentAnimated(nextFragment, 1);
                }
            }
        });

        // When the type is missing the default is 0, which picks the title used when hasFiveGHz is
        // false for that type.
        if (DeviceType.Type.fromInteger(getArguments().getInt("device_type", 0)).hasFiveGHz()) {
            binding.titleText.setText(app.resources.R.string.setupCanaryBluetooth5Text);
        } else {
            binding.titleText.setText(app.resources.R.string.setupCanaryBluetoothText);
        }
    }
}
