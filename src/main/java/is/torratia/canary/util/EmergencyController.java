package is.torratia.canary.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.analytics.Analytics;

import is.torratia.canary.R;

/**
 * The emergency banner (emergency_frame of activity_base) while the siren sounds: it shows the
 * seconds left and offers the emergency call. needsEscalation is set while a pro-monitoring alarm
 * waits for the user, so the call is left to the monitoring centre.
 */
public class EmergencyController implements SirenTimer.SirenIntervalListener {

    public final Activity activity;
    public final View emergencyView;
    public final int offset;
    public final boolean showOptions;
    public final boolean needsEscalation;

    public EmergencyController(Activity activity, View emergencyView, int offset, boolean showOptions,
                               boolean needsEscalation) {
        this.activity = activity;
        this.emergencyView = emergencyView;
        this.offset = offset;
        this.showOptions = showOptions;
        this.needsEscalation = needsEscalation;
    }

    public void show() {
        emergencyView.setVisibility(View.VISIBLE);
        View options = emergencyView.findViewById(R.id.emergency_options);
        if (options != null) options.setVisibility(showOptions ? View.VISIBLE : View.GONE);
        SirenTimer.getInstance().addListener(this);
    }

    public void hide() {
        SirenTimer.getInstance().removeListener(this);
        emergencyView.setVisibility(View.GONE);
    }

    /** 360 intervals make up the siren's length. */
    @Override
    public void onIntervalsLeft(int intervalsLeft) {
        if (intervalsLeft <= 0) {
            hide();
            return;
        }
        TextView title = emergencyView.findViewById(R.id.emergency_title);
        if (title != null) {
            int seconds = Math.round(intervalsLeft / 360f * SirenTimer.durationSeconds);
            title.setText(activity.getString(R.string.emergency_siren_seconds, seconds));
        }
    }

    /** Opens the dialer for an emergency call; source names the screen for analytics. */
    public void startEmergency(String source) {
        Analytics.logEventWithLabel("emergency_options", "emergency_call", source);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
