/*
 * Setup screen that waits for the audio cable to be unplugged from the phone before letting the
 * user go on. While resumed, a headset-plug receiver on the application context enables Next only
 * when the plug reports state 0, and onPause removes it. Next returns to EditDeviceFragment when
 * the changing_wifi argument is set; otherwise it opens OTAFragment with the same arguments.
 */
package is.torratia.canary.fragments.setup;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import is.torratia.canary.R;

public class DisconnectAudioCableFragment extends SetUpBaseFragment {


    private final BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_diconnect_cable, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        setupListener.resetHeader();
        setupListener.setHeaderTitle(R.string.connected);
        final boolean changingWifi = getArguments().getBoolean("changing_wifi", false);
        if (changingWifi) {
            setupListener.setRightButtonText(R.string.okay);
        } else {
            setupListener.setRightButtonText(R.string.next);
        }

        final IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Registered on the application context, so onPause must unregister from that same
        // context, as it does, once for each onResume.
        getActivity().getApplicationContext().registerReceiver(headsetReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getApplicationContext().unregisterReceiver(headsetReceiver);
    }


    @Override
    public void onNextClicked() {
        final boolean changingWifi = getArguments().getBoolean("changing_wifi", false);
        if (changingWifi) {
            setupListener.popBackStackTo("EditDeviceFragment");
        } else {
            final OTAFragment otaFragment = new OTAFragment();
            // The same bundle travels on, so OTAFragment sees whatever setup values this screen
            // was given.
            otaFragment.setArguments(getArguments());
            addFragment(otaFragment, "OTAFragment", 1);
        }
    }

    @Override
    public String getScreenName() {
        return "AudioSetupComplete";
    }


    /** Next is offered once the cable is out of the phone (the headset plug reports unplugged). */
    static class HeadsetPlugReceiver extends BroadcastReceiver {
        private final DisconnectAudioCableFragment fragment;

        HeadsetPlugReceiver(DisconnectAudioCableFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && fragment.isResumed()) {
                // A missing state extra reads as -1, and any value but 0 disables Next: 0 enables
                // it, 1 disables it.
                fragment.setNextEnabled(intent.getIntExtra("state", -1) == 0);
            }
        }
    }

    /**
     * onResume and onNextClicked read the arguments without a null check, so pass a bundle.
     */
    public static DisconnectAudioCableFragment newInstance(Bundle bundle) {
        final DisconnectAudioCableFragment frag = new DisconnectAudioCableFragment();
        frag.setArguments(bundle);
        return frag;
    }
}
