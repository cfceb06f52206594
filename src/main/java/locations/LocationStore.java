package locations;

import api.model.UserProfile;
import api.model.UserSession;
import app.api.model.LocationModel;
import services.database.LocationDao;

/**
 * Holds the location the phone was last reported at: set when an arrival is accepted, cleared
 * when a departure is. Until one is reported in this process, it is the stored location that
 * lists the signed-in customer as present (customers_present, as the last sync stored it).
 */
public class LocationStore {
    private static volatile CurrentLocation currentLocation;
    private static volatile boolean reported;

    public static CurrentLocation getCurrentLocation() {
        if (reported) {
            return currentLocation;
        }
        UserProfile user = UserSession.getUser();
        for (LocationModel location : LocationDao.findAll()) {
            if (user != null && location.containsCustomerPresent(user)) {
                return new CurrentLocation(location.getResourceUri());
            }
        }
        return null;
    }

    public static void setCurrentLocation(CurrentLocation location) {
        currentLocation = location;
        reported = true;
    }
}
