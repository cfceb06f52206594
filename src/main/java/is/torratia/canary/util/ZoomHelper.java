package is.torratia.canary.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.api.DeviceApi;
import app.api.models.Device;
import app.dialogs.ViewAnimations;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.ui.views.ProgressWheel;
import services.database.DeviceDatabase;

/**
 * The live view's siren control in its header: the siren sheet opens from it, and while the siren
 * sounds its countdown wheel fills (BaseSirenUtil's listener) until the time is up or the user
 * stops it. locationId is the location of the device on screen; seconds is how long a pending
 * alarm may still be escalated.
 */
public class ZoomHelper extends BaseSirenUtil {
    private final View container;
    public final int locationId;
    public final int seconds;

    public ZoomHelper(BaseActivity activity, View container, int locationId, int seconds) {
        this.activity = activity;
        this.container = container;
        this.locationId = locationId;
        this.seconds = seconds;
        progressWheel = findWheel(container);
        if (progressWheel == null) {
            progressWheel = new ProgressWheel(activity);
            if (container instanceof ViewGroup) ((ViewGroup) container).addView(progressWheel);
        }
    }

    private static ProgressWheel findWheel(View view) {
        if (view instanceof ProgressWheel) return (ProgressWheel) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressWheel wheel = findWheel(group.getChildAt(i));
                if (wheel != null) return wheel;
            }
        }
        return null;
    }

    /** Shows the header with the siren control. */
    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    /** Shows the header with the countdown of a siren that already sounds, and follows it. */
    public void showRunning() {
        show();
        progressWheel.setVisibility(View.VISIBLE);
        SirenTimer.getInstance().addListener(intervalListener);
    }

    /** Fades the header in (a stream restart). */
    public void animateIn(int delay, int duration) {
        ViewAnimations.showDelayed(container, delay);
        ViewAnimations.fadeTo(container, 0f, 1f, duration);
    }

    /** Hides the countdown once the siren has stopped. */
    public void update() {
        if (!SirenTimer.getInstance().isRunning()) progressWheel.setVisibility(View.GONE);
    }

    /** Stops following the countdown (the screen goes away). */
    public void release() {
        unregisterListener();
    }

    /** The siren stops: its countdown ends and the cameras the sheet's choice switched on are told "off". */
    @Override
    public void onSirenStopped() {
        SirenTimer.getInstance().cancelCountdown();
        for (String uuid : SirenTimer.getInstance().sirenUuids) DeviceApi.sendCommand(uuid, false);
        SirenTimer.getInstance().sirenUuids.clear();
        unregisterListener();
        progressWheel.setVisibility(View.GONE);
    }

    /** The sheet's choice: the siren sounds (on the chosen device, or on all with a null one). */
    @Override
    public void onSirenOption(Device device) {
        List<String> sounding = SirenTimer.getInstance().sirenUuids;
        sounding.clear();
        if (device != null) sounding.add(device.uuid);
        else for (Device d : DeviceDatabase.getActiveDevicesForLocation(locationId)) {
            if (d.hasSiren()) sounding.add(d.uuid);
        }
        for (String uuid : sounding) DeviceApi.sendCommand(uuid, true);
        SirenTimer.getInstance().setSirenMode(sirenMode);
        SirenTimer.getInstance().startCountdown(intervalListener);
        show();
        progressWheel.setVisibility(View.VISIBLE);
    }
}
