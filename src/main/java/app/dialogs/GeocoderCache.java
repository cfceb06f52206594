/*
 * Lazily creates one Geocoder on first request and returns that same instance afterward, ignoring
 * later contexts.
 */
package app.dialogs;

import android.content.Context;
import android.location.Geocoder;

public class GeocoderCache {
    public static Geocoder geocoder = null;

    public static Geocoder getGeocoder(Context context) {
        if (geocoder == null) {
            geocoder =  new Geocoder(context);
        }
        return geocoder;
    }
}
