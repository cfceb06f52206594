/*
 * Waits for the user to plug in the cable, then connects to the device over Bluetooth with the
 * set-up's activation token. Once the bus reports the connection, it moves on to naming the device
 * with the same arguments.
 */
package is.torratia.canary.fragments.setup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import bluetooth.ConnectEvent;
import bus.Subscribe;
import ble.BleManager;
import is.torratia.canary.R;

/**
 * The Ethernet path: plug the cable into the device, then the device is activated over the
 * Bluetooth link and named.
 */
public class ConnectEthernetCableFragment extends BTLEBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect_ethernet_cable, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ethernet_connected_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true, getString(R.string.connecting_to_canary));
                // The progress shown just above stays up until onConnectEvent hides it; without
                // arguments the token passed is null.
                BleManager.getClient().connectWithToken(
                        getArguments() != null ? getArguments().getString("activation_token") : null, false);
            }
        });
    }

    /**
     * Called through the event bus when a ConnectEvent is posted; it clears the progress first so
     * that it does not stay over the naming screen.
     */
    @Subscribe
    public void onConnectEvent(ConnectEvent event) {
        showProgress(false, null);
        addFragment(DeviceNamingSetupFragment.newInstance(getArguments()), 1);
    }

    @Override
    public String getScreenName() {
        return "connect_ethernet_cable";
    }
}
