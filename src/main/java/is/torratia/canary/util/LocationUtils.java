package is.torratia.canary.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import is.torratia.canary.R;

/**
 * Address lookups for the address form: an address's coordinates (forward geocoding) and the
 * address at the phone's location (reverse geocoding), through the platform's Geocoder on a
 * background thread; the answer comes back on the main thread, and only when one is found.
 */
public class LocationUtils {

    /** Which lookup produced an address. */
    public enum GeocodeType {
        /** From typed address text. */
        GEOCODE_TYPE_ADDRESS,
        /** From a latitude and longitude (the phone's location). */
        GEOCODE_TYPE_LAT_LNG
    }

    public interface GeocodeListener {
        void onGeocodeResult(Address address, GeocodeType geocodeType);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The first address matching the text. */
    public static void geocodeAddress(final String addressText, Context context, final GeocodeListener listener) {
        if (context == null || addressText == null || !Geocoder.isPresent()) return;
        final Geocoder geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        new Thread(() -> {
            try {
                deliver(geocoder.getFromLocationName(addressText, 1), GeocodeType.GEOCODE_TYPE_ADDRESS, listener);
            } catch (IOException | IllegalArgumentException ignored) {
                // no network or no match: the form stays as typed
            }
        }, "geocode").start();
    }

    /** The address at the location. */
    public static void reverseGeocode(final Location location, Context context, final GeocodeListener listener) {
        if (context == null || location == null || !Geocoder.isPresent()) return;
        final Geocoder geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        new Thread(() -> {
            try {
                deliver(geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1),
                        GeocodeType.GEOCODE_TYPE_LAT_LNG, listener);
            } catch (IOException | IllegalArgumentException ignored) {
                // no network: the fields stay empty for manual entry
            }
        }, "reverse-geocode").start();
    }

    private static void deliver(List<Address> found, GeocodeType type, GeocodeListener listener) {
        if (found == null || found.isEmpty()) return;
        final Address address = found.get(0);
        MAIN.post(() -> listener.onGeocodeResult(address, type));
    }

    /**
     * The region as the form's state field shows it: a US state's two-letter code (from the states
     * list), any other region as it is named.
     */
    public static String formatRegion(Context context, String adminArea, String countryName) {
        if (context == null || adminArea == null || !"United States".equalsIgnoreCase(countryName)) {
            return adminArea;
        }
        try {
            String json = AppUtils.readRawResource(context, R.raw.states);
            for (JsonElement state : JsonParser.parseString(json).getAsJsonArray()) {
                if (adminArea.equalsIgnoreCase(state.getAsJsonObject().get("name").getAsString())) {
                    return state.getAsJsonObject().get("code").getAsString();
                }
            }
        } catch (RuntimeException ignored) {
            // an unreadable list: the region as named
        }
        return adminArea;
    }
}
