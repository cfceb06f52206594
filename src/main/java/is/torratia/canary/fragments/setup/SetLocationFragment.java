package is.torratia.canary.fragments.setup;

import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import api.LocationApi;
import is.torratia.canary.R;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.settings.DeviceNamingFragment;
import is.torratia.canary.util.AddressUtils;
import is.torratia.canary.util.BluetoothUtils;
import is.torratia.canary.util.MapUtilsSupportMapFragment;
import locations.GeocodeRequest;
import locations.GeofenceLocation;
import locations.SaveLocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup step for entering and verifying the device location. With no location URI it creates a
 * location through a geocode request; otherwise it updates the existing one.
 */
public class SetLocationFragment extends SetUpBaseFragment {
    TextView countryView;
    /**
     * Set to 1 when there is no saved location and no geocoder, 2 when verify is pressed with no
     * geocoder, 3 when a location is saved, and 4 when a geocoder exists.
     */
    int locationStep = 0;

    EditText stateField;
    Address geocodedAddress;
    Address lastAddress;
    AddressUtils geocoder;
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
     * Rebuilt by updateFieldValidity; which fields are required depends on the country.
     */
    private List<EditText> validatedFields = new ArrayList<>();
    boolean returnedFromNaming = false;
    boolean isSaving = false;

    AddressUtils.AddressListener addressListener = new LocationAddressListener(this);

    private StackFragment.FieldValidator fieldValidator = new LocationFieldValidator(this);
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
        // validatedFields is still empty at this point. bindViews ends with updateFieldValidity,
        // which fills the list and re-evaluates Next.
        updateNextEnabled(validatedFields);
        if (!BluetoothUtils.hasLocationAccess(getActivity())) {
            BluetoothUtils.requestLocationAccess(getActivity());
        }
        view.findViewById(R.id.myLocationButton).setOnClickListener(new MyLocationClickListener(this));
        view.findViewById(R.id.hint_button).setOnClickListener(new HintClickListener(this));
        bindViews(view);
    }

    private void bindViews(View view) {
        nameLabel = (TextView) view.findViewById(R.id.location_name_label);
        nameField = (EditText) view.findViewById(R.id.location_name);
        bindLabel(nameField, nameLabel);
        addressLabel = (TextView) view.findViewById(R.id.location_address_label);
        addressField = (EditText) view.findViewById(R.id.location_address);
        bindLabel(addressField, addressLabel);
        addressTwoLabel = (TextView) view.findViewById(R.id.location_address_two_label);
        addressTwoField = (EditText) view.findViewById(R.id.location_address_two);
        bindLabel(addressTwoField, addressTwoLabel);
        cityLabel = (TextView) view.findViewById(R.id.location_city_label);
        cityField = (EditText) view.findViewById(R.id.location_city);
        bindLabel(cityField, cityLabel);
        stateLabel = (TextView) view.findViewById(R.id.location_state_label);
        stateField = (EditText) view.findViewById(R.id.location_state);
        bindLabel(stateField, stateLabel);
        postalCodeLabel = (TextView) view.findViewById(R.id.location_postal_code_label);

        postalCodeField = (EditText) view.findViewById(R.id.location_postal_code);
        bindLabel(postalCodeField, postalCodeLabel);
        countryView = (TextView) view.findViewById(R.id.location_country);
        // The default country must equal the literal checked in updateFieldValidity, so city,
        // state and postal code start out required.
        countryView.setText("United States");
        view.findViewById(R.id.country_code_touch_area).setOnClickListener(new CountryCodeClickListener(this));
        updateFieldValidity();
    }

    /**
     * Runs again whenever the country can change, as in fillAddress. Clearing first drops fields
     * that were required only for the previous country. All five fields get validation, but only
     * listed ones decide Next.
     */
    final void updateFieldValidity() {
        validatedFields.clear();
        validatedFields.add(nameField);
        validatedFields.add(addressField);

        // State, city and postal code are only required for US addresses.
        if (countryView.getText().toString().equalsIgnoreCase("United States")) {
            validatedFields.add(stateField);
            validatedFields.add(cityField);
            validatedFields.add(postalCodeField);
        }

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

        // Coming back from naming skips map setup and pushes DeviceNamingFragment straight away.
        // The flag is reset so this happens only once.
        if (returnedFromNaming) {
            final DeviceNamingFragment deviceNaming = DeviceNamingFragment.newInstance(getArguments());
            addFragment(deviceNaming, "DeviceNamingFragment", 1);
            returnedFromNaming = false;
        } else {
            // Each resume builds a new map fragment and replaces the previous one. The callback is
            // set before commit so the fragment already has it once the transaction runs.
            mapFragment = new MapUtilsSupportMapFragment();
            mapFragment.callback = mapCallback;
            getChildFragmentManager().beginTransaction().replace(R.id.map_fragment_container, mapFragment).commit();

            addressField.setOnEditorActionListener(new AddressEditorActionListener(this));

            setupListener.setHeaderTitle(R.string.verify_location);
            setupListener.setRightButtonText(R.string.next);

            // A saved location takes priority over an available geocoder.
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
        location.name = nameField.getEditableText().toString();
        location.address = addressField.getEditableText().toString();
        location.addressTwo = addressTwoField.getEditableText().toString();
        location.city = cityField.getEditableText().toString();
        location.state = stateField.getEditableText().toString();
        location.country = countryView.getText().toString();
        location.postalCode = postalCodeField.getEditableText().toString();

        // Without a geocoded address, latitude and longitude keep GeofenceLocation's defaults.
        if (geocodedAddress != null) {
            location.latitude = geocodedAddress.getLatitude();
            location.longitude = geocodedAddress.getLongitude();
        }

        // An existing location URI means update; otherwise the location is created through a
        // geocode request.
        if (getLocationUri() != null) {
            submitLocation(location);
        } else {
            // Loading is shown before the asynchronous call. GeocodeCallback receives the same
            // location object that was sent.
            showLoading(true, null);
            final GeocodeRequest request = new GeocodeRequest(location);
            LocationApi.createLocation(request, new GeocodeCallback(this, location));
        }
    }

    private void submitLocation(GeofenceLocation location) {
        showLoading(true, null);
        final SaveLocationRequest request = new SaveLocationRequest(location);
        LocationApi.updateLocation(getLocationUri(), request, new SaveLocationCallback(this, location));
    }

    final void onVerifyPressed() {
        hideKeyboard();

        // With no geocoder, no lookup happens; only the step changes.
        if (geocoder != null) {
            geocodeAddressField();
        } else {
            locationStep = 2;
        }
    }

    private void geocodeAddressField() {
        geocoder.geocode(addressField.getEditableText().toString());
    }

    /**
     * Gives "10 Elm St, Springfield, , IL": an empty slot sits between city and state, and postal
     * code and country are left out.
     */
    final String getFullAddress() {
        return addressField.getEditableText().toString() + ", " + cityField.getEditableText().toString() + ", , " +
                stateField.getEditableText().toString();
    }


    private void updateNextEnabled(final List<EditText> fields) {
        setNextButtonEnabled(areFieldsValid(fields));
    }


    private void setNextButtonEnabled(final boolean enabled) {
        setupListener.setNextEnabled(this, enabled);
    }

    @Override
    protected String getScreenName() {
        return "CreateLocation";
    }

    /**
     * Only the first address line is used, and address line two is not touched. Validity is
     * rebuilt because the country may have changed.
     */
    private void fillAddress(final Address address) {
        addressField.setText(address.getAddressLine(0));
        cityField.setText(address.getLocality());
        stateField.setText(AddressUtils.stateAbbreviation(address.getAdminArea(), address.getCountryName()));
        postalCodeField.setText(address.getPostalCode());
        countryView.setText(address.getCountryName());
        updateFieldValidity();
    }
}
