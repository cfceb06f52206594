/*
 * Setup screen where the user enters, checks and saves the address of a location, then goes on to
 * naming the device. Typed text, a geocoded or reverse-geocoded address and the country picker all
 * feed the same form. updateFieldValidity decides which fields are required and re-runs the Next
 * check through LocationFieldValidator. Next builds a GeofenceLocation from the form and either
 * updates the existing location, when a location URI is set, or creates one. The callbacks then
 * move on to DeviceNamingSetupFragment through onLocationSaved, or defer that step to the next
 * onResume through returnedFromNaming when the answer comes while the screen is not resumed.
 */
package is.torratia.canary.fragments.setup;

import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.api.LocationApi;
import is.torratia.canary.R;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.util.LocationUtils;
import is.torratia.canary.util.BluetoothUtils;
import is.torratia.canary.util.MapUtilsSupportMapFragment;
import locations.GeocodeRequest;
import locations.GeofenceLocation;
import locations.SaveLocationRequest;

import java.util.ArrayList;
import java.util.List;

public class SetLocationFragment extends SetUpBaseFragment {
    /**
     * Its text decides which fields are required: "United States", matched without regard to case,
     * adds state, city and postal code.
     */
    TextView countryView;
    /**
     * Set by onResume to 3 when a stored location exists, 4 when a geocoder is ready and 1
     * otherwise. onVerifyPressed sets it to 2 when no geocoder is available.
     */
    int locationStep = 0;

    EditText stateField;
    /**
     * Latest geocoder result; when set, Next sends its latitude and longitude with the location.
     */
    Address geocodedAddress;
    Address lastAddress;
    /**
     * Non-null only once the map has reported ready on a platform with a geocoder; onVerifyPressed
     * and onResume test it as that flag.
     */
    LocationUtils geocoder;
    MapUtilsSupportMapFragment mapFragment;
    private EditText nameField;
    private TextView nameLabel;
    private EditText addressField;
    private TextView addressLabel;
    private EditText addressTwoField;
    private TextView addressTwoLabel;
    private EditText cityField;
    private TextView cityLabel;
    private TextView stateLabel;
    private EditText postalCodeField;
    private TextView postalCodeLabel;
    /**
     * Rebuilt from scratch by updateFieldValidity each time the country or a filled-in address
     * changes.
     */
    private List<EditText> validatedFields = new ArrayList<>();
    /**
     * Set when a save finishes while the screen is not resumed; the next onResume then opens
     * naming and clears it.
     */
    boolean returnedFromNaming = false;
    boolean isSaving = false;

    /**
     * Shared by Verify (address to place) and the my-location button (place to address), so both
     * fill the form the same way.
     */
    LocationUtils.GeocodeListener addressListener = new LocationAddressListener(this);

    private StackFragment.FieldValidator fieldValidator = new LocationFieldValidator(this);
    /**
     * Handed to each new map fragment that onResume creates.
     */
    MapUtilsSupportMapFragment.MapCallback mapCallback = new MapReadyListener(this);

    public static SetLocationFragment newInstance(final Bundle bundle) {
        SetLocationFragment fragment = new SetLocationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_edit_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the fields exist; bindViews ends with updateFieldValidity, which sets Next
        // from the real required fields.
        updateNextEnabled(validatedFields);
        // Location access is asked for up front; the my-location button asks again if it is still
        // missing.
        if (!BluetoothUtils.hasLocationAccess(getActivity())) {
            BluetoothUtils.requestLocationAccess(getActivity());
        }
        view.findViewById(R.id.myLocationButton).setOnClickListener(new MyLocationClickListener(this));
        view.findViewById(R.id.hint_button).setOnClickListener(new HintClickListener(this));
        // Must run before onResume, which uses addressField, and before any geocode result fills
        // the fields.
        bindViews(view);
    }

    private void bindViews(View view) {
        nameLabel = view.findViewById(R.id.location_name_label);
        nameField = view.findViewById(R.id.location_name);
        bindLabel(nameField, nameLabel);
        addressLabel = view.findViewById(R.id.location_address_label);
        addressField = view.findViewById(R.id.location_address);
        bindLabel(addressField, addressLabel);
        addressTwoLabel = view.findViewById(R.id.location_address_two_label);
        addressTwoField = view.findViewById(R.id.location_address_two);
        bindLabel(addressTwoField, addressTwoLabel);
        cityLabel = view.findViewById(R.id.location_city_label);
        cityField = view.findViewById(R.id.location_city);
        bindLabel(cityField, cityLabel);
        stateLabel = view.findViewById(R.id.location_state_label);
        stateField = view.findViewById(R.id.location_state);
        bindLabel(stateField, stateLabel);
        postalCodeLabel = view.findViewById(R.id.location_postal_code_label);

        postalCodeField = view.findViewById(R.id.location_postal_code);
        bindLabel(postalCodeField, postalCodeLabel);
        countryView = view.findViewById(R.id.location_country);
        // Starts as the United States, so the first required set has all five fields.
        countryView.setText("United States");
        view.findViewById(R.id.country_code_touch_area).setOnClickListener(new CountryCodeClickListener(this));
        updateFieldValidity();
    }

    final void updateFieldValidity() {
        // Clearing first keeps repeated calls from listing a field twice; for example, picking
        // Canada leaves only name and address required.
        validatedFields.clear();
        validatedFields.add(nameField);
        validatedFields.add(addressField);

        // State, city and postal code are only required for US addresses.
        if (countryView.getText().toString().equalsIgnoreCase("United States")) {
            validatedFields.add(stateField);
            validatedFields.add(cityField);
            validatedFields.add(postalCodeField);
        }

        // Each of the five fields is wired to the same list and validator, whatever the country.
        addFieldValidation(nameField, nameLabel, 0, validatedFields, fieldValidator);
        addFieldValidation(addressField, addressLabel, 0, validatedFields, fieldValidator);
        addFieldValidation(cityField, cityLabel, 0, validatedFields, fieldValidator);
        addFieldValidation(stateField, stateLabel, 0, validatedFields, fieldValidator);
        addFieldValidation(postalCodeField, postalCodeLabel, 0, validatedFields, fieldValidator);

        stateField.setOnFocusChangeListener(new StateFocusListener(this));
        updateNextEnabled(validatedFields);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Instead of rebuilding the map, the deferred step runs once: naming opens and the flag is
        // reset.
        if (returnedFromNaming) {
            final DeviceNamingSetupFragment deviceNaming = DeviceNamingSetupFragment.newInstance(getArguments());
            addFragment(deviceNaming, "DeviceNamingFragment", 1);
            returnedFromNaming = false;
        } else {
            // A fresh map fragment replaces the one in the container on every resume; its ready
            // callback sets geocoder.
            mapFragment = new MapUtilsSupportMapFragment();
            mapFragment.callback = mapCallback;
            getChildFragmentManager().beginTransaction().replace(R.id.map_fragment_container, mapFragment).commit();

            addressField.setOnEditorActionListener(new AddressEditorActionListener(this));

            setupListener.setHeaderTitle(R.string.verify_location);
            setupListener.setRightButtonText(R.string.next);

            // Example: returning with a location URI whose location is stored gives step 3 even
            // when a geocoder exists, because the stored location is tested first.
            if (getSavedLocation() != null) {
                locationStep = 3;
            } else if (geocoder != null) {
                locationStep = 4;
            } else {
                locationStep = 1;
            }
        }
    }

    @Override
    public void onNextClicked() {
        hideKeyboard();
        final GeofenceLocation location = new GeofenceLocation();
        // Form text is copied as typed; blank fields become empty strings.
        location.name = nameField.getEditableText().toString();
        location.address = addressField.getEditableText().toString();
        location.addressTwo = addressTwoField.getEditableText().toString();
        location.city = cityField.getEditableText().toString();
        location.state = stateField.getEditableText().toString();
        location.country = countryView.getText().toString();
        location.postalCode = postalCodeField.getEditableText().toString();

        // An address that was only typed and never geocoded leaves latitude and longitude unset.
        if (geocodedAddress != null) {
            location.latitude = geocodedAddress.getLatitude();
            location.longitude = geocodedAddress.getLongitude();
        }

        // A location URI means the location exists and is updated; without one a new location is
        // created.
        if (getLocationUri() != null) {
            submitLocation(location);
        } else {
            // The loading indicator stays until onLocationSaved or onSaveFailed hides it.
            showLoading(true, null);
            final GeocodeRequest request = new GeocodeRequest(location);
            LocationApi.createLocation(request, new GeocodeCallback(this, location));
        }
    }

    /**
     * Sends the form to the existing location's URI; SaveLocationCallback continues with
     * onLocationSaved or onSaveFailed.
     */
    private void submitLocation(GeofenceLocation location) {
        showLoading(true, null);
        final SaveLocationRequest request = new SaveLocationRequest(location);
        LocationApi.updateLocationProfile(getLocationUri(), request, new SaveLocationCallback(this, location));
    }

    final void onVerifyPressed() {
        hideKeyboard();

        // Without a geocoder nothing is looked up; only the step changes.
        if (geocoder != null) {
            geocodeAddressField();
        } else {
            locationStep = 2;
        }
    }

    private void geocodeAddressField() {
        LocationUtils.geocodeAddress(getFullAddress(), getContext(), addressListener);
    }

    /**
     * Example: "1 Main St", "Springfield" and "IL" give "1 Main St, Springfield, , IL"; postal
     * code and country are left out.
     */
    final String getFullAddress() {
        return addressField.getEditableText().toString() + ", " + cityField.getEditableText().toString() + ", , " +
                stateField.getEditableText().toString();
    }


    /**
     * Given the list that LocationFieldValidator reports, which is the required set.
     */
    private void updateNextEnabled(final List<EditText> fields) {
        setNextButtonEnabled(areFieldsValid(fields));
    }


    private void setNextButtonEnabled(final boolean enabled) {
        setupListener.setNextEnabled(this, enabled);
    }

    @Override
    public String getScreenName() {
        return "CreateLocation";
    }

    private void fillAddress(final Address address) {
        // Fills from the first address line, the locality and the admin area formatted for the
        // country. The country may change, so the required set is rebuilt at the end.
        addressField.setText(address.getAddressLine(0));
        cityField.setText(address.getLocality());
        stateField.setText(LocationUtils.formatRegion(getContext(), address.getAdminArea(), address.getCountryName()));
        postalCodeField.setText(address.getPostalCode());
        countryView.setText(address.getCountryName());
        updateFieldValidity();
    }

    // What follows stands in for the lost helpers this screen names: its saved location, the way
    // on to naming, and its listeners and callbacks (nested, as they reach the screen's fields).

    /** The stored location of this screen's location URI, or null. */
    app.api.model.LocationModel getSavedLocation() {
        // Looked up in the local database by the screen's location URI, which the create path
        // stores there before moving on.
        return getLocationUri() == null ? null : services.database.LocationDao.findByLocationString(getLocationUri());
    }

    /** The location is saved: on to naming the device now, or on return when the answer came while away. */
    final void onLocationSaved(String locationUri) {
        showLoading(false, null);
        // The update path passes null, which keeps the URI already set.
        if (locationUri != null) {
            setLocationUri(locationUri);
        }
        if (isResumed()) {
            addFragment(DeviceNamingSetupFragment.newInstance(getArguments()), "DeviceNamingFragment", 1);
        } else {
            returnedFromNaming = true;
        }
    }

    final void onSaveFailed(retrofit.RetrofitError error) {
        showLoading(false, null);
        // No dialog when the fragment has no context; the loading indicator is hidden either way.
        if (getContext() != null) {
            app.dialogs.DialogFactory.showHeaderOnlyDialog(getContext(), error.getMessage());
        }
    }

    /** A found address fills the form and gives the location's centre. */
    static class LocationAddressListener implements LocationUtils.GeocodeListener {
        private final SetLocationFragment fragment;

        LocationAddressListener(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGeocodeResult(Address address, LocationUtils.GeocodeType geocodeType) {
            // Both fields take the same result; geocodedAddress supplies the coordinates at Next.
            fragment.lastAddress = address;
            fragment.geocodedAddress = address;
            // A result that arrives with no view is still kept for its coordinates, but it fills
            // nothing.
            if (fragment.getView() != null) {
                fragment.fillAddress(address);
            }
        }
    }

    /** Next is enabled while the required fields are valid. */
    static class LocationFieldValidator implements StackFragment.FieldValidator {
        private final SetLocationFragment fragment;

        LocationFieldValidator(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFieldsValidated(List<EditText> fields) {
            fragment.updateNextEnabled(fields);
        }
    }

    /** Once the map is up, addresses can be looked up (where the platform has a geocoder). */
    static class MapReadyListener extends MapUtilsSupportMapFragment.MapCallback {
        private final SetLocationFragment fragment;

        MapReadyListener(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReady() {
            // Without a platform geocoder, geocoder stays null and Verify only moves the step.
            if (android.location.Geocoder.isPresent()) {
                fragment.geocoder = new LocationUtils();
            }
        }
    }

    /** Fills the form with the address at the phone's last location (asking for access first). */
    static class MyLocationClickListener implements View.OnClickListener {
        private final SetLocationFragment fragment;

        MyLocationClickListener(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            if (!BluetoothUtils.hasLocationAccess(fragment.getActivity())) {
                BluetoothUtils.requestLocationAccess(fragment.getActivity());
                // After requesting access the tap ends; the user taps again once it is granted.
                return;
            }
            // The fused provider's last known location is turned back into an address by the same
            // listener Verify uses.
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(fragment.requireContext())
                    .getLastLocation().addOnSuccessListener(location ->
                            LocationUtils.reverseGeocode(location, fragment.getContext(), fragment.addressListener));
        }
    }

    /** Explains what the address is for. */
    static class HintClickListener implements View.OnClickListener {
        private final SetLocationFragment fragment;

        HintClickListener(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            app.dialogs.DialogFactory.showHeaderOnlyDialog(fragment.requireContext(), fragment.getString(R.string.location_address_hint));
        }
    }

    /** Picks the country; the required fields follow it. */
    static class CountryCodeClickListener implements View.OnClickListener {
        private final SetLocationFragment fragment;

        CountryCodeClickListener(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            is.torratia.canary.fragments.CountryCodeSelectFragment picker = is.torratia.canary.fragments.CountryCodeSelectFragment
                    .newInstance(fragment.countryView.getText().toString(), is.torratia.canary.fragments.CountryCodeSelectFragment.ListType.COUNTRY);
            picker.setListener(code -> {
                // The picked country's name replaces the text, then the required fields are
                // derived again from it.
                fragment.countryView.setText(code.name);
                fragment.updateFieldValidity();
            });
            fragment.showFragment(picker);
        }
    }

    /** The state's label follows focus; leaving the field shortens a US state's name to its code. */
    static class StateFocusListener implements View.OnFocusChangeListener {
        private final SetLocationFragment fragment;

        StateFocusListener(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            fragment.stateLabel.setSelected(hasFocus);
            if (!hasFocus) {
                String state = fragment.stateField.getText().toString();
                String region = LocationUtils.formatRegion(fragment.getContext(), state, fragment.countryView.getText().toString());
                // Rewrites only when formatting changes the text; a null result keeps what was
                // typed.
                if (region != null && !region.equals(state)) {
                    fragment.stateField.setText(region);
                }
            }
        }
    }

    /** The keyboard's action on the address verifies it. */
    static class AddressEditorActionListener implements TextView.OnEditorActionListener {
        private final SetLocationFragment fragment;

        AddressEditorActionListener(SetLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
            fragment.onVerifyPressed();
            // Every editor action verifies, whatever its id, and returning true consumes it.
            return true;
        }
    }

    /** A created location: its URI (the answer's Location header) stored with it, then naming. */
    static class GeocodeCallback implements retrofit.Callback<Void> {
        private final SetLocationFragment fragment;
        private final GeofenceLocation location;

        GeocodeCallback(SetLocationFragment fragment, GeofenceLocation location) {
            this.fragment = fragment;
            this.location = location;
        }

        @Override
        public void success(Void nothing, retrofit.client.Response response) {
            String locationUri = null;
            // Header names are compared without regard to case, and the first match wins. With no
            // such header, locationUri stays null and onLocationSaved keeps the current URI.
            for (retrofit.client.Header header : response.getHeaders()) {
                if ("location".equalsIgnoreCase(header.getName())) {
                    locationUri = header.getValue();
                    break;
                }
            }
            app.api.model.LocationModel model = location.toLocationModel();
            model.setResourceUri(locationUri);
            model.setId(is.torratia.canary.util.AppUtils.parseIdFromUri(locationUri));
            // Stored locally before moving on, so getSavedLocation finds it and a later onResume
            // gives step 3.
            services.database.LocationDao.saveWithApp(model);
            fragment.onLocationSaved(locationUri);
        }

        @Override
        public void failure(retrofit.RetrofitError error) {
            fragment.onSaveFailed(error);
        }
    }

    /** An updated location: on to naming. */
    static class SaveLocationCallback implements retrofit.Callback<Void> {
        private final SetLocationFragment fragment;
        private final GeofenceLocation location;

        SaveLocationCallback(SetLocationFragment fragment, GeofenceLocation location) {
            this.fragment = fragment;
            this.location = location;
        }

        @Override
        public void success(Void nothing, retrofit.client.Response response) {
            // Null keeps the URI the update was sent to.
            fragment.onLocationSaved(null);
        }

        @Override
        public void failure(retrofit.RetrofitError error) {
            fragment.onSaveFailed(error);
        }
    }
}
