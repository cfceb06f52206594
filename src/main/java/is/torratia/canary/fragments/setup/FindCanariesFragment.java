package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ble.BleManager;
import is.torratia.canary.R;

/**
 * Looks for the device over Bluetooth LE, connects to the first one found and goes on to the Wi-Fi
 * networks that it sees. Cancelling a later Bluetooth step comes back here.
 */
public class FindCanariesFragment extends BTLEBaseFragment {

    private TextView statusText;

    public static FindCanariesFragment newInstance(Bundle args) {
        Bundle bundle = new Bundle();
        if (args != null) {
            bundle.putAll(args);
        }
        FindCanariesFragment fragment = new FindCanariesFragment();
        fragment.setArguments(bundle);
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
        search();
    }

    void search() {
        statusText.setText(R.string.find_canaries_searching);
        List<String> found = BleManager.getScanner().scan();
        if (found.isEmpty()) {
            statusText.setText(R.string.find_canaries_none);
            return;
        }
        BleManager.getConnection().connect(found.get(0));
        statusText.setText(R.string.find_canaries_connected);
        int deviceType = getArguments() != null ? getArguments().getInt("device_type", 0) : 0;
        addFragment(GetCanaryWifiNetworksFragment.newInstance(getArguments(), deviceType), 1);
    }

    @Override
    public String getScreenName() {
        return "find_canaries";
    }
}
