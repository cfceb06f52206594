/*
 * Shows a device's over-the-air update progress during setup as a bar that grows by a quarter of
 * the screen width per stage. Each onResume registers on the event bus and posts a
 * CheckDeviceStatusEvent. onStartOta, this fragment's own subscriber, answers it by fetching the
 * device, and DeviceUpdateCallback maps the device's otaStatus to a stage and animates the bar.
 * onPause unregisters, and Next posts SetupNextEvent to move the setup on.
 */
package is.torratia.canary.fragments.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import animation.WidthAnimation;
import app.api.DeviceApi;
import app.api.models.Device;
import bus.Subscribe;
import events.CheckDeviceStatusEvent;
import events.SetupNextEvent;
import is.torratia.canary.R;
import app.dialogs.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BluetoothOTAFragment extends SetUpBaseFragment {

    private View progressBar;
    AlertDialog dialog = null;

    public static BluetoothOTAFragment newInstance(Bundle bundle) {
        BluetoothOTAFragment fragment = new BluetoothOTAFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_device_bluetooth, container,  false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register before the post below, because onStartOta only receives CheckDeviceStatusEvent while
        // this fragment is registered.
        EventBus.register(this);

        setupListener.resetHeader();
        setupListener.setRightButtonText(0);
        setupListener.setHeaderTitle(R.string.updating);

        // Each resume posts one more check, so coming back to the screen fetches the device again.
        EventBus.post(new CheckDeviceStatusEvent());
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.unregister(this);

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onNextClicked() {
        setupListener.setRightButtonText(0);
        EventBus.post(new SetupNextEvent());
    }

    @Subscribe
    public void onStartOta(CheckDeviceStatusEvent ignoredEvent) {
        final DeviceUpdateCallback callback = new DeviceUpdateCallback(this);
        // Reads the arguments without a null check, so the fragment needs a bundle, which
        // newInstance sets. A missing device_uri falls back to the fixed path given here.
        DeviceApi.fetchDevice(getArguments().getString("device_uri", "/v1/devices/fake/"), callback);
    }

    private void updateOtaStatus(Device deviceInfo) {
        // Matching ignores case, so "Downloading" still gives stage 2; any status not listed
        // leaves the bar where it is.
        switch (deviceInfo.otaStatus.toLowerCase()) {
            case "init": animateProgressTo(1); break;
            case "downloading": animateProgressTo(2); break;
            case "verified": animateProgressTo(3); break;
            case "complete": animateProgressTo(4); break;
            default: break;
        }
    }

    // Each OTA stage fills another quarter of the screen width.
    private void animateProgressTo(final int multiplier) {
        final Activity activity = getActivity();
        if (activity != null) {
            final Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null) {
                final Point size = new Point();
                display.getSize(size);
                final int width = size.x;
                // Divides before multiplying, so each stage is a whole-pixel quarter: on a
                // 1080-pixel-wide screen, "downloading" (2) gives 270 * 2 = 540.
                int progressBarWidth = width / 4 * multiplier;
                // A repeated status with the bar already at its target width starts no new
                // animation.
                if (progressBarWidth != progressBar.getWidth()) {
                    final WidthAnimation animation = new WidthAnimation(progressBar, progressBarWidth);
                    animation.setDuration(500);
                    progressBar.startAnimation(animation);
                }
            }
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /** The fetched device's update status moves the bar; a device without a status, or a failed fetch, leaves it. */
    static class DeviceUpdateCallback implements Callback<Device> {
        private final BluetoothOTAFragment fragment;

        DeviceUpdateCallback(BluetoothOTAFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void success(Device device, Response response) {
            // isAdded keeps an answer that arrives after the fragment has left its activity from
            // touching the bar.
            if (device != null && device.otaStatus != null && fragment.isAdded()) {
                fragment.updateOtaStatus(device);
            }
        }

        @Override
        public void failure(RetrofitError error) {
        }
    }
}
