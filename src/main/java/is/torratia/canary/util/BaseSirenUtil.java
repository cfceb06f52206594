/*
 * Drives the on-screen siren countdown for a subclass that decides what stopping the siren and
 * choosing a siren option do. showSirenDialog opens the siren dialog and routes the picked option
 * to onSirenOption. intervalListener is the callback handed to SirenTimer: it turns each tick's
 * value into a wheel position and a seconds label, and calls onSirenStopped once the value reaches
 * zero. progressWheel and activity must be set before any of this runs.
 */
package is.torratia.canary.util;

import app.analytics.Analytics;
import app.api.models.Device;
import app.dialogs.AppLog;
import is.torratia.canary.fragments.SirenBottomDialog;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.ui.views.ProgressWheel;

abstract public class BaseSirenUtil {

    public ProgressWheel progressWheel;
    public BaseActivity activity;

    public int sirenMode;

    public SirenTimer.SirenIntervalListener intervalListener = new SirenTimer.SirenIntervalListener() {
        @Override
        public void onIntervalsLeft(int intervalsLeft) {
            AppLog.logInfo("BaseSirenUtil", "intervalsLeft " + intervalsLeft);
            progressWheel.setProgress(ProgressWheel.MAX_PROGRESS - intervalsLeft);

            final float SIREN_DURATION_SECONDS = 30.0f;
            final float SIREN_PROGRESS_MAX = 360.0f;
            // SirenTimer sends 360 for every 30 seconds left, so a value of 180 shows round(180 /
            // 360 * 30) = 15 seconds.
            int duration = Math.round((intervalsLeft / SIREN_PROGRESS_MAX) * SIREN_DURATION_SECONDS);
            progressWheel.setText(String.valueOf(duration));
            if (intervalsLeft <= 0) {
                onSirenStopped();
            }
        }
    };

    public abstract void onSirenStopped();

    public abstract void onSirenOption(Device device);

    public boolean stopSiren(String event) {
        // Returns false, with no analytics event, when SirenTimer's remaining time is zero.
        if (!SirenTimer.getInstance().isRunning()) {
            return false;
        }

        if (event != null) {
            Analytics.logEventWithLabel("emergency_options", "siren_stop", event);
        }

        onSirenStopped();

        return true;
    }

    public void unregisterListener() {
        SirenTimer.getInstance().removeListener(intervalListener);
    }

    public void showSirenDialog(String deviceId, String uuid, int mode) {
        Analytics.logEvent("emergency_options", "siren_press");
        sirenMode = mode;

        SirenBottomDialog dialog = SirenBottomDialog.Companion.newInstance(uuid);
        dialog.setSoundSirenListener(this::onSirenOption);
        dialog.deviceUuid = deviceId;
        dialog.show(activity.getSupportFragmentManager(), dialog.getTag());

    }
}
