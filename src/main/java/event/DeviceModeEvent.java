package event;

import android.content.Context;

import app.api.models.DeviceModeSettings;

/**
 * Posted on the app's event bus when a device's mode settings were saved to the API.
 */
public class DeviceModeEvent {
    public final DeviceModeSettings deviceModeSettings;
    public final Context context;

    public DeviceModeEvent(DeviceModeSettings deviceModeSettings, Context context) {
        this.deviceModeSettings = deviceModeSettings;
        this.context = context;
    }
}
