package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Payload to save or update a location
 */
public class LocationPayload {

    /**
     * City
     */
    @SerializedName("city")
    public String city;

    /**
     * Address Line 1
     */
    @SerializedName("address")
    public String address;

    /**
     * Address Line 2
     */
    @SerializedName("address2")
    public String address2;

    /**
     * Country Code
     */
    @SerializedName("country_code")
    public String countryCode;

    /**
     * Latitude
     */
    @SerializedName("lat")
    public double latitude;

    /**
     * Longitude
     */
    @SerializedName("lng")
    public double longitude;

    /**
     * Location name
     */
    @SerializedName("name")
    public String name;

    /**
     * Whether the location is verified
     */
    @SerializedName("verified")
    public boolean verified;

    /**
     * State
     */
    @SerializedName("state")
    public String state;

    /**
     * Zip
     */
    @SerializedName("zip")
    public String zip;

    /**
     * Constructs a new payload
     *
     * @param location model to transform into payload
     */
    public LocationPayload(LocationModel location) {
        this.city = location.getCity();
        this.countryCode = location.getCountryCode();
        // Coordinates are cut to six decimal places, e.g. 40.71277761 becomes 40.712778.
        this.latitude = round(location.getLat(), 6);
        this.longitude = round(location.getLng(), 6);
        this.name = location.getName();
        this.address = location.getAddress();
        this.address2 = location.getAddress2();
        this.state = location.getState();
        this.zip = location.getZip();
        // Every payload built here is marked verified.
        this.verified = true;
    }

    /**
     * Rounds a double to the specified scale
     *
     * @param value value to round
     * @param places number of decimal places to round to
     */
    public static double round(double value, int places) {
        // A negative scale is rejected.
        if (places < 0) throw new IllegalArgumentException();

        // new BigDecimal(double) keeps the exact binary value, so HALF_UP applies to that value
        // rather than the printed decimal; 2.675 rounds to 2.67 at two places. NaN or an infinite
        // value throws NumberFormatException.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
