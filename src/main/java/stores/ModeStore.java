package stores;

import app.api.model.LocationModel;
import app.dialogs.TemperatureHelper;
import modes.ModeInfo;

/** The mode of the current location as stored on the phone. */
public class ModeStore {

    /** "/v1/modes/0/" (the error mode) while no location or mode is stored. */
    public static ModeInfo get() {
        LocationModel location = TemperatureHelper.getLastLocation();
        if (location == null || location.getMode() == null || location.getMode().resourceUri == null) {
            return new ModeInfo("/v1/modes/0/");
        }
        return new ModeInfo(location.getMode().resourceUri);
    }
}
