package db;

import app.api.model.LocationModel;
import app.billing.Subscription;
import app.billing.Subscription2;
import locations.Location;
import services.database.LocationDao;
import services.database.SubscriptionDatabaseService;

/** The stored locations as the plan details read them, from the locations and plans on the phone. */
public class LocationStore {

    /** Null when the location is not stored. */
    public static Location getLocation(int locationId) {
        LocationModel model = LocationDao.findById(locationId);
        if (model == null) {
            return null;
        }
        Location location = new Location();
        location.id = model.getId();
        // Each location's plan is stored under the location's id.
        location.planId = model.getId();
        Subscription2 plan = SubscriptionDatabaseService.getSubscription(locationId);
        if (plan != null && plan.getCurrentServiceProfiles() != null) {
            // A current service on trial makes the plan a free trial, ending when that service expires.
            for (Subscription service : plan.getCurrentServiceProfiles()) {
                if (service.isTrial() && service.getExpiresOn() != null) {
                    location.inFreeTrial = true;
                    location.trialEndDate = service.getExpiresOn();
                    break;
                }
            }
        }
        return location;
    }
}
