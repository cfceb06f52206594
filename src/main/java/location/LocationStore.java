package location;

import api.model.UserProfile;
import api.model.UserSession;
import app.dialogs.TemperatureHelper;

/** The current (last shown) location stored on the phone; null when none is stored. */
public class LocationStore {

    public static CurrentLocation get() {
        if (TemperatureHelper.getLastLocation() == null) {
            return null;
        }
        // The unit is the signed-in user's, as TemperatureHelper converts readings.
        UserProfile user = UserSession.getUser();
        return new CurrentLocation(user != null && user.celsius);
    }
}
