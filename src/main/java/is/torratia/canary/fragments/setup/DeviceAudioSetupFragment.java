package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import is.torratia.canary.R;

/**
 * The audio-cable path: the phone sends the network settings to the device through the cable; when
 * the device's light turns solid the user unplugs the cable (DisconnectAudioCableFragment).
 */
public class DeviceAudioSetupFragment extends SetUpBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_audio_setup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.audio_setup_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(DisconnectAudioCableFragment.newInstance(getArguments()), 1);
            }
        });
    }

    @Override
    public String getScreenName() {
        return "device_audio_setup";
    }
}
