package locations;

import java.util.Locale;

import app.api.model.LocationModel;

/**
 * A location's address and centre as the older address step (SetLocationFragment) enters it;
 * country is the country's name as shown.
 */
public class GeofenceLocation {
    public String name;
    public String address;
    public String addressTwo;
    public String city;
    public String state;
    public String country;
    public String postalCode;
    public double latitude;
    public double longitude;

    /** The location as the API's model: the country name becomes its ISO code. */
    public LocationModel toLocationModel() {
        LocationModel model = new LocationModel();
        model.setName(name);
        model.setAddress(address);
        model.setAddress2(addressTwo);
        model.setCity(city);
        model.setState(state);
        model.setZip(postalCode);
        model.setLat(latitude);
        model.setLng(longitude);
        for (String code : Locale.getISOCountries()) {
            if (new Locale("", code).getDisplayCountry(Locale.US).equalsIgnoreCase(country)) {
                model.setCountryCode(code);
            }
        }
        return model;
    }
}
