package geofence;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One location fix for the server's client-location log (POST/PATCH /v1/clientlocation/), and a row
 * of cache_geofence_table (GeofenceDao) while it waits for a connection. id is the row's _id, 0
 * while not stored.
 */
public class GeofenceEvent {
    public transient int id;
    public float accuracy;
    /** Battery level as a fraction (0.45 for 45 %). */
    public float battery;
    public String date;
    public String locationDate;
    public double lat;
    public double lng;
    public String transitionType;
    public String uuid;
    public boolean gps;
    public boolean wifi;

    public GeofenceEvent() {
    }

    /**
     * As ClientLocationApi.createClientLocation's callers pass them: the battery level in speed, the
     * phone's id in locationId, the time of the report in eventDate, the fix's own time in
     * trackingExpiration, the Wi-Fi state in inside and the forced flag in active.
     */
    public GeofenceEvent(double latitude, double longitude, String trackingType, float accuracy,
                         float speed, String locationId, Date eventDate, Date trackingExpiration,
                         boolean inside, boolean active) {
        this.lat = latitude;
        this.lng = longitude;
        this.transitionType = trackingType;
        this.accuracy = accuracy;
        this.battery = speed;
        this.uuid = (locationId != null) ? locationId : "";
        this.date = format(eventDate);
        this.locationDate = format(trackingExpiration);
        this.wifi = inside;
        this.gps = active;
    }

    private static String format(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(date);
    }
}
