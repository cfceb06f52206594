/*
 * Stores LocationModel objects and their night-mode schedules in content providers, and keeps
 * related device, customer and emergency-contact data in step. saveAll is the sync entry point. It
 * removes stored locations missing from the new list, upserts each location with its related
 * records, chooses the remembered last location id, and refreshes geofences. Lookups read rows
 * through fromCursor, which rebuilds the resource URI from the stored id. Upserts try an update
 * first and insert only when no row was changed.
 */
package services.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import is.torratia.canary.base.BaseApplication;
import is.torratia.canary.contentproviders.CanaryLocationContentProvider;
import is.torratia.canary.contentproviders.CanaryNightModeScheduleContentProvider;
import is.torratia.canary.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.api.models.Device;
import app.api.models.DeviceModeSettings;
import app.emergencycontact.EmergencyContact;
import events.LocationChangedEvent;
import geofence.GeofenceManager;
import app.dialogs.DateUtils;
import app.dialogs.EventBus;
import app.dialogs.GsonHelper;
import app.dialogs.LocationBitmapStore;
import app.dialogs.TemperatureHelper;
import app.api.model.LocationModel;
import app.api.model.QuietHoursSchedule;
import app.mode.LocationMode;
import api.model.UserProfile;

public class LocationDao extends AppScope {
    /**
     * Returns the first location that has at least one active device but has fewer than the three
     * contact types, or a contact with an empty phone number. Locations without active devices are
     * skipped, and demo mode always gives null. For example, a location with a device and only ems
     * and police contacts gives a map of size 2, which is below 3, so that location is returned.
     */
    @Nullable
    public static LocationModel findIncompleteLocation() {
        if (AppUtils.isDemoMode()) {
            return null;
        }

        List<LocationModel> locations = findAll();
        for (LocationModel location : locations) {
            List<Device> devices = DeviceDatabase.getActiveDevicesForLocation(location.getId());
            if (devices.size() > 0) {
                Map<EmergencyContact.ContactType, EmergencyContact> emergencyContacts = EmergencyContactDao.mapByContactType(location.getId());
                if (emergencyContacts.size() < 3) {
                    return location;
                }
                // a contact without a phone number also counts as missing
                for (EmergencyContact ec : emergencyContacts.values()) {
                    if (TextUtils.isEmpty(ec.phoneNumber)) {
                        return location;
                    }
                }
            }
        }
        return null;
    }

    private static void removeStaleLocations(Context context, List<LocationModel> locations) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {"location_id"};
        // Only the location_id column is read, and each stored id is checked against the new list
        // by a linear scan.
        Cursor cursor = contentResolver.query(CanaryLocationContentProvider.CONTENT_URI, projection, null, null, null);

        if (cursor == null) {
            return;
        }

        if (cursor.moveToFirst()) {
            do {
                int locationId = cursor.getInt(cursor.getColumnIndex("location_id"));
                boolean delete = true;
                for (LocationModel location : locations) {
                    if (location.getId() == locationId) {
                        delete = false;
                        break;
                    }
                }

                if (delete) {
                    // Each deletion goes through deleteLocation, so the remembered last location
                    // id is reset after every removal.
                    deleteLocation(context, locationId);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    public static ContentValues toContentValues(LocationModel location) {
        ContentValues values = new ContentValues();

        String mode = null;
        // A missing mode is stored as a null current_mode, and LocationMode.fromName reads it back
        // in fromCursor.
        if (location.getMode() != null) {
            mode = location.getMode().getModeName();
        }

        values.put("address", location.getAddress());
        values.put("address_two", location.getAddress2());
        values.put("city", location.getCity());
        // A null country code is stored as an empty string.
        values.put("countryCode", location.getCountryCode() == null ? "" : location.getCountryCode());
        values.put("current_mode", mode);
        values.put("geofence_radius", location.getGeofenceRadius());
        values.put("location_id", location.getId());
        values.put("lat", location.getLat());
        values.put("lng", location.getLng());
        values.put("name", location.getName());
        values.put("state", location.getState());
        values.put("zip", location.getZip());

        values.put("privacy", location.isPrivate());
        values.put("night_mode_enabled", location.isNightModeEnabled());
        values.put("owner", location.getLocationOwner());
        // The present-customers list is stored as JSON text; fromCursor parses it back as a list
        // of strings.
        values.put("customer_present", GsonHelper.toJson(location.getCustomersPresent()));

        // created is written only when a date exists; otherwise the key is left out of the values.
        if (location.getCreatedAt() != null) {
            values.put("created", location.getCreatedAt().getTime());
        }

        values.put("auto_mode_enabled", location.isAutoModeEnabled());
        values.put("verified", location.isVerified());
        values.put("address_verified", location.isAddressVerified());

        return values;
    }

    public static ContentValues nightModeToContentValues(QuietHoursSchedule quietHoursSchedule) {
        ContentValues values = new ContentValues();
        values.put("night_mode_id", quietHoursSchedule.id);
        values.put("end_time", quietHoursSchedule.endTime);
        values.put("start_time", quietHoursSchedule.startTime);
        // The schedule's location reference is stored as a numeric id, the same key that
        // saveNightMode and findNightModeSchedule select on.
        values.put("location_id", AppUtils.extractId(quietHoursSchedule.location));
        return values;
    }


    /**
     * After the row is deleted, the remaining locations are re-read. Some remaining location
     * becomes the remembered last location (the first list element below API 24), or -1 is stored
     * when none are left.
     */
    public static void deleteLocation(Context context, int locationId) {
        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(locationId),
        };

        context.getContentResolver().delete(CanaryLocationContentProvider.CONTENT_URI, selection, selectionArgs);

        List<LocationModel> locations = findAllFromResolver(context);

        LocationModel location = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<LocationModel> firstLocation = locations.stream().findAny();
            if (firstLocation.isPresent()) {
                location = firstLocation.get();
            }
        } else {
            if (!locations.isEmpty()) {
                location = locations.get(0);
            }
        }

        if (location != null) {
            TemperatureHelper.setLastLocationId(location.getId());
        } else {
            TemperatureHelper.setLastLocationId(-1);
        }
    }

    public static void deleteAll(Context context) {
        context.getContentResolver().delete(CanaryLocationContentProvider.CONTENT_URI, null, null);
    }

    /**
     * Boolean columns are stored as integers, and any value above 0 reads as true. The resource
     * URI is rebuilt from location_id rather than stored.
     */
    public static LocationModel fromCursor(Cursor cursor) {
        LocationModel location = new LocationModel();
        location.setId(cursor.getInt(cursor.getColumnIndex("location_id")));
        location.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        location.setAddress2(cursor.getString(cursor.getColumnIndex("address_two")));
        location.setCity(cursor.getString(cursor.getColumnIndex("city")));
        location.setCountryCode(cursor.getString(cursor.getColumnIndex("countryCode")));
        location.setGeofenceRadius(cursor.getInt(cursor.getColumnIndex("geofence_radius")));
        location.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
        location.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
        location.setName(cursor.getString(cursor.getColumnIndex("name")));
        location.setResourceUri(AppUtils.buildResourceUri("/v1/locations/", location.getId()));
        location.setState(cursor.getString(cursor.getColumnIndex("state")));
        location.setZip(cursor.getString(cursor.getColumnIndex("zip")));
        location.setAutoModeEnabled(cursor.getInt(cursor.getColumnIndex("auto_mode_enabled")) > 0);
        location.setPrivate(cursor.getInt(cursor.getColumnIndex("privacy")) > 0);
        location.setNightModeEnabled(cursor.getInt(cursor.getColumnIndex("night_mode_enabled")) > 0);
        location.setLocationOwner(cursor.getString(cursor.getColumnIndex("owner")));
        location.setVerified(cursor.getInt(cursor.getColumnIndex("verified")) > 0);
        location.setAddressVerified(cursor.getInt(cursor.getColumnIndex("address_verified")) > 0);

        location.setPrivate(cursor.getInt(cursor.getColumnIndex("privacy")) > 0);
        location.setNightModeEnabled(cursor.getInt(cursor.getColumnIndex("night_mode_enabled")) > 0);
        location.setLocationOwner(cursor.getString(cursor.getColumnIndex("owner")));

        // The JSON text written by toContentValues is parsed back into a raw list of strings.
        String presence = cursor.getString(cursor.getColumnIndex("customer_present"));
        Type arrayType = new TypeToken<List<String>>() {
        }.getType();
        location.setCustomersPresent((List) GsonHelper.fromJson(presence, arrayType));

        // last_modified is read here although toContentValues never writes it, and its text is
        // parsed by DateUtils.parseDate.
        String lastModified = cursor.getString(cursor.getColumnIndex("last_modified"));
        location.setLastUpdated(DateUtils.parseDate(lastModified));

        long created = cursor.getLong(cursor.getColumnIndex("created"));
        location.setCreatedAt(new Date(created));

        location.setMode(LocationMode.fromName(cursor.getString(cursor.getColumnIndex("current_mode"))));


        return location;
    }

    /**
     * Uses the application context. Returns null when the query gives no cursor or no row matches.
     */
    @Nullable
    public static LocationModel findById(int locationId) {
        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(locationId),
        };

        Cursor cursor = BaseApplication.getContext().getContentResolver()
                .query(CanaryLocationContentProvider.CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor == null) {
            return null;
        }

        LocationModel location = null;
        if (cursor.moveToFirst()) {
            location = fromCursor(cursor);
        }

        cursor.close();
        return location;
    }

    @Nullable
    public static LocationModel findByIdWithContext(@Nullable Context context, int locationId) {
        // A null context returns null straight away instead of falling back to the application
        // context.
        if (context == null) {
            return null;
        }

        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(locationId),
        };

        Cursor cursor = context.getContentResolver()
                .query(CanaryLocationContentProvider.CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor == null) {
            return null;
        }

        LocationModel location = null;
        if (cursor.moveToFirst()) {
            location = fromCursor(cursor);
        }

        cursor.close();
        return location;
    }

    @Nullable
    public static LocationModel findByLocationString(String locationString) {

        String selection = "location_id == ?";

        // The location string is reduced to its id text by extractIdString, so it can match the
        // numeric location_id column.
        String[] selectionArgs = new String[]{
                AppUtils.extractIdString(locationString),
        };

        Cursor cursor = BaseApplication.getContext().getContentResolver()
                .query(CanaryLocationContentProvider.CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor == null) {
            return null;
        }

        LocationModel location = null;
        if (cursor.moveToFirst()) {
            location = fromCursor(cursor);
        }

        cursor.close();
        return location;
    }

    @NonNull
    public static List<LocationModel> findAll() {
        List<LocationModel> locations = new ArrayList<>();
        Cursor cursor = AppScope.Companion.getContentResolver2()
                .query(CanaryLocationContentProvider.CONTENT_URI, null, null, null, null);

        if (cursor == null) {
            return locations;
        }


        // A fresh cursor starts before the first row, so moveToNext visits every row from the
        // first.
        while (cursor.moveToNext()) {
            locations.add(fromCursor(cursor));
        }

        cursor.close();
        return locations;
    }

    /**
     * Same as findAll but uses the caller's context resolver; deleteLocation relies on it.
     */
    public static List<LocationModel> findAllFromResolver(Context context) {
        List<LocationModel> locations = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI,
                null, null, null, null);

        if (cursor == null) {
            return locations;
        }

        while (cursor.moveToNext()) {
            locations.add(fromCursor(cursor));
        }

        cursor.close();
        return locations;
    }

    public static QuietHoursSchedule findNightModeSchedule(int locationId) {
        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(locationId),
        };

        Cursor cursor = AppScope.Companion.getContentResolver2().query(CanaryNightModeScheduleContentProvider.CONTENT_URI,
                null, selection, selectionArgs, null);

        if (cursor == null) {
            return null;
        }

        // The finally block closes the cursor on both return paths. Only the first schedule for
        // the location is returned, and its location field is not filled.
        try {
            if (cursor.moveToFirst()) {
                return nightModeFromCursor(cursor);
            }

            return null;
        } finally {
            cursor.close();
        }
    }

    private static QuietHoursSchedule nightModeFromCursor(Cursor cursor) {
        QuietHoursSchedule schedule = new QuietHoursSchedule();
        schedule.startTime = cursor.getString(cursor.getColumnIndex("start_time"));
        schedule.endTime = cursor.getString(cursor.getColumnIndex("end_time"));
        schedule.id = cursor.getInt(cursor.getColumnIndex("night_mode_id"));
        return schedule;
    }


    /**
     * The stored row is read before it is overwritten, so its coordinates can be compared. When
     * the lat/lng changed, the cached bitmap for that location is dropped. The write then updates
     * by location_id and inserts only when no row was updated.
     */
    public static void save(Context context, LocationModel location) {
        LocationModel oldLocation = findById(location.getId());
        if (oldLocation != null && !oldLocation.toLatLng().equals(location.toLatLng())) {
            // delete bitmaps if base location has changed
            LocationBitmapStore.deleteLocationBitmap(context, location.getId());
        }

        ContentValues values = toContentValues(location);

        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(location.getId()),
        };

        if (context.getContentResolver().update(CanaryLocationContentProvider.CONTENT_URI, values, selection, selectionArgs) == 0) {
            context.getContentResolver().insert(CanaryLocationContentProvider.CONTENT_URI, values);
        }
    }

    public static void saveWithApp(LocationModel location) {
        save(BaseApplication.getContext(), location);
    }

    /**
     * The update rewrites every schedule row for the location id taken from the schedule's
     * location URI, and an insert happens only when no row matched.
     */
    public static void saveNightMode(QuietHoursSchedule quietHoursSchedule) {
        ContentValues values = nightModeToContentValues(quietHoursSchedule);

        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(
                        AppUtils.extractId(quietHoursSchedule.location)),
        };

        if (AppScope.Companion.getContentResolver2().update(CanaryNightModeScheduleContentProvider.CONTENT_URI,
                values, selection, selectionArgs) == 0) {
            AppScope.Companion.getContentResolver2().insert(CanaryNightModeScheduleContentProvider.CONTENT_URI, values);
        }
    }

    public static void saveNightModes(List<QuietHoursSchedule> quietHoursSchedules) {
        for (QuietHoursSchedule qhs : quietHoursSchedules) {
            saveNightMode(qhs);
        }
    }

    /**
     * Writes only the mode and privacy columns. Then, for each active device of the location, it
     * loads that device's settings for the new mode name and applies them when they exist.
     */
    public static void updateMode(Context context, int locationId, String mode, boolean isPrivate) {
        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(locationId),
        };

        ContentValues values = new ContentValues();
        values.put("current_mode", mode);
        values.put("privacy", isPrivate);

        context.getContentResolver().update(CanaryLocationContentProvider.CONTENT_URI,
                values, selection, selectionArgs);

        List<Device> devices = DeviceDatabase.getActiveDevicesForLocation(locationId);

        for (Device device : devices) {
            DeviceModeSettings settings = DeviceDatabase.getModeSettings(context, device.uuid, mode);
            if (settings != null) {
                DeviceDatabase.updateModeSettings(context, device, settings);
            }
        }
    }


    /**
     * A null list changes nothing. An empty list makes removeStaleLocations delete every stored
     * location and skips the rest. Otherwise each location is saved with its related records, and
     * the remembered id is kept if it appears in the list. If it does not, the first location is
     * chosen, and then the first location with an active device is preferred. For example, with a
     * remembered id of 7 not in list [3, 9], where only 9 has devices, the result is 9.
     */
    public static void saveAll(Context context, List<LocationModel> locations) {
        if (locations != null) {
            removeStaleLocations(context, locations);
        }

        if (locations != null && locations.size() != 0) {

            int selectedId = TemperatureHelper.getLastLocationId();
            boolean currentLocation = false;
            for (LocationModel model : locations) {
                save(context, model);
                saveRelated(context, model);
                if (model.getId() == selectedId) {
                    currentLocation = true;
                    // The change event is posted only when the remembered location is among the
                    // saved ones.
                    EventBus.post(new LocationChangedEvent());
                }
            }

            int newLocationId = selectedId;

            if (!currentLocation) {
                newLocationId = locations.get(0).getId();

                TemperatureHelper.setLastLocationId(newLocationId);

                for (LocationModel location : locations) {
                    // Devices are queried after saveRelated has synced them, so the device check
                    // sees the new data.
                    List<Device> devices = DeviceDatabase.getActiveDevicesForLocation(location.getId());

                    if (devices.size() == 0) {
                        continue;
                    }

                    newLocationId = location.getId();
                    break;
                }

            }

            // Whichever id was chosen above is the value finally stored, and it overrides the
            // earlier write of the first location's id.
            TemperatureHelper.setLastLocationId(newLocationId);

            GeofenceManager.INSTANCE.refreshGeofences(context);
        }
    }

    /**
     * Syncs the location's devices, then replaces its customer links. All existing links are
     * deleted before one is added per customer, so removed customers lose their link. The location
     * id comes from the resource URI rather than getId.
     */
    public static void saveRelated(Context context, LocationModel location) {
        DeviceDatabase.syncDevicesForLocation(context, location);
        CustomerDatabaseService.deleteLocationCustomers(context, location.getId());

        for (UserProfile customer : location.getCustomers()) {
            CustomerDatabaseService.addCustomerToLocation(context,
                    AppUtils.extractId(location.getResourceUri()),
                    AppUtils.extractId(customer.resourceUri));
        }

        CustomerDatabaseService.saveCustomers(context, location.getCustomers());
    }

    /**
     * locationId must not be null, because toString is called on it to build the selection
     * argument.
     */
    public static void setNightModeEnabled(Context context, Integer locationId, boolean isEnabled) {
        ContentValues values = new ContentValues();
        values.put("night_mode_enabled", isEnabled);

        String selection = "location_id == ?";

        String[] selectionArgs = new String[]{
                locationId.toString(),
        };

        context.getContentResolver().update(CanaryLocationContentProvider.CONTENT_URI,
                values, selection, selectionArgs);
    }

    /**
     * Returns true in demo mode and when the query gives no cursor. Otherwise it returns true only
     * when at least one stored location has auto_mode_enabled stored as 1.
     */
    public static boolean hasAutoModeEnabled() {
        if (AppUtils.isDemoMode()) {
            return true;
        }

        String selection = "auto_mode_enabled == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(1),
        };
        Cursor cursor = AppScope.Companion.getContentResolver2().query(CanaryLocationContentProvider.CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor == null) {
            return true;
        }

        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
