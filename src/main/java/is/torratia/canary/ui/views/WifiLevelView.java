/*
 * Shows a Wi-Fi strength icon for a reading: setWifiConnectionLevel maps the reading's signal
 * level to one of four drawables and treats a null reading as the lowest level.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import is.torratia.canary.R;
import app.model.Reading;
import app.model.Reading.SignalLevel;

public class WifiLevelView extends AppCompatImageView {

    public WifiLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWifiConnectionLevel(Reading reading) {
        // A null reading counts as MIN, so the low icon still shows when there is no reading.
        SignalLevel level = reading == null ? SignalLevel.MIN : reading.getSignalLevel();
        switch (level) {
            case MIN:
                setImageResource(R.drawable.ic_wifi_low);
                return;
            case ONE_BAR:
                setImageResource(R.drawable.ic_wifi_medium);
                return;
            case TWO_BARS:
                setImageResource(R.drawable.ic_wifi_good);
                return;
            case FULL:
                setImageResource(R.drawable.ic_wifi_great);
                return;
            // Any other level hides the view, and the icon cases do not reset visibility, so it
            // stays GONE until a caller makes it visible again.
            default:
                setVisibility(GONE);
        }
    }
}
