package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import is.torratia.canary.R;

/**
 * Adding a device, first step on the device: place it near the router and plug it in, then choose
 * how to connect it (SetCanarySetupTypeFragment: Bluetooth or the audio cable).
 */
public class PlaceCanaryFragment extends SetUpBaseFragment {

    public static PlaceCanaryFragment newInstance(Bundle args, int deviceType) {
        // The caller's Bundle itself: the device that a later search registers stays there when
        // the user goes back to the caller.
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putInt("device_type", deviceType);
        PlaceCanaryFragment fragment = new PlaceCanaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_place_canary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.place_canary_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(SetCanarySetupTypeFragment.newInstance(getArguments()), 1);
            }
        });
    }

    @Override
    public String getScreenName() {
        return "place_canary";
    }
}
