/*
 * Asks whether the device will be set up over Ethernet. Confirming moves on to the cable
 * connection step, and cancelling opens the device search with the same arguments. On resume the
 * host's header, back button and help listener are set, and the help button is hidden again on
 * pause. The message text is replaced only when not changing Wi-Fi.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.api.models.Device;
import app.databinding.ConfirmBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.BaseActivity;

public class SetCanaryConnectionTypeFragment extends BTLEBaseFragment {

    public ConfirmBinding binding;

    public static SetCanaryConnectionTypeFragment newInstance(Bundle args) {
        SetCanaryConnectionTypeFragment fragment = new SetCanaryConnectionTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the Wi-Fi-change flag and the device's serial, URI and type id under the keys that
     * later setup screens read, so device must not be null.
     */
    public static SetCanaryConnectionTypeFragment newInstance(boolean isChangingWifi, Device device) {
        SetCanaryConnectionTypeFragment fragment = new SetCanaryConnectionTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("changing_wifi", isChangingWifi);
        bundle.putString("device_serial", device.serialNumber);
        bundle.putString("device_uri", device.resourceUri);
        bundle.putInt("device_type", device.deviceType.id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "choose_connection_type";
    }

    @Override
    public void onGetHelpClicked() {
        // Opens the internet help page through removeFragment rather than addFragment.
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_INTERNET));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).enablePrompts();
        // The container supplies layout params only, and the fragment framework attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.confirmation_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Showing the help button on resume and hiding it on pause keeps it tied to this screen
        // being in front.
        host.hideHelpButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setBackButtonVisible(false);
        host.setHelpListener(this, true);
        host.setHeaderTitle(R.string.set_up_ethernet);
        host.showHelpButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToFindCanaries();
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next step is built by the base-class helper rather than with explicit
                // arguments.
                ConnectEthernetCableFragment fragment = newFragmentInstance(ConnectEthernetCableFragment.class);
                addFragment(fragment, 1);
            }
        });

        // When changing Wi-Fi, the message from the layout is kept.
        if (!isChangingWifi()) {
            binding.messageText.setText(R.string.do_not_have_ethernet_access);
        }
    }

    private void navigateToFindCanaries() {
        // The same argument bundle instance is handed to the next screen.
        addFragment(FindCanariesFragment.newInstance(getArguments()), 1);
    }
}
