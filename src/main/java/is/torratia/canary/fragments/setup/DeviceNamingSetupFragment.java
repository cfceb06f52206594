/*
 * Lets the user pick a name for a device, either from a preset list loaded from resources or by
 * typing one into a header row that holds a radio button and an edit text. Click, focus, text and
 * list listeners all write the current choice into deviceName, and the confirm button is enabled
 * only while that value is non-empty. On save, the name is sent through DeviceApi together with
 * the device URI and ID taken from the arguments. Success moves on to the OTA step and failure
 * shows the error message in a dialog. The header takes list position 0, so list positions run one
 * ahead of indices into the name array.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.adapters.StyledStringAdapter;
import app.analytics.SnowplowTracker;
import app.api.DeviceApi;
import app.resources.R;
import app.databinding.ListDialogBinding;
import app.databinding.RadioEditBinding;
import app.api.models.DeviceType;
import app.dialogs.DialogFactory;

import analytics.events.OnboardingEvent;

import screens.OnboardingScreen;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeviceNamingSetupFragment extends SetUpBaseFragment {

    /**
     * Position 1 is the first preset name, because the header view sits at position 0.
     */
    public int selectedIndex = 1;
    public String[] deviceNames;
    /**
     * The final name for this device.
     */
    public String deviceName;

    // data binding helper
    public RadioEditBinding headerBinding;
    public ListDialogBinding mainBinding;

    public boolean troubleShooting = false;

    /**
     * Enable/disable the done button, based on the value of the
     * deviceName variable.
     */
    private void updateSaveButton() {
        // Both a null and an empty name disable the button.
        mainBinding.confirmButton.setEnabled(!TextUtils.isEmpty(deviceName));
    }

    /**
     * Returns -1 when there are no arguments or no ID key, and that value is passed on to the
     * update request unchanged.
     */
    private int getDeviceId() {
        if (getArguments() != null && getArguments().containsKey("key_deviceID")) {
            return getArguments().getInt("key_deviceID");
        }
        return -1;
    }

    /**
     * A null result makes saveDeviceName return before any progress is shown or any request is
     * sent.
     */
    private String getDeviceUri() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("device_uri", null);
    }

    /**
     * Set a custom name if the non-edit view is clicked.
     */
    private void onNameContainerClicked(View v) {
        // Posting the uncheck to the list's queue runs it after the current event has finished,
        // not inline.
        clearCheckedItemLater(mainBinding.listView.getCheckedItemPosition());
        updateHeaderChecked(true);
        // The typed text may be empty, and that disables the confirm button until the user types
        // something.
        deviceName = headerBinding.editText.getEditableText().toString();
        updateSaveButton();
        headerBinding.editText.requestFocus();
    }

    /**
     * Set a custom name if the non-edit view receives the focus.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            clearCheckedItemLater(mainBinding.listView.getCheckedItemPosition());
            updateHeaderChecked(true);
            deviceName = headerBinding.editText.getEditableText().toString();
            updateSaveButton();
        }
    }

    /**
     * Set the device name to the value selected in the list.
     */
    private void onListItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        mainBinding.listView.setItemChecked(position, true);
        // array starts at 0, list starts at 1 (but has an additional header)
        deviceName = getDeviceNameList()[position - 1];
        updateSaveButton();
        updateHeaderChecked(false);
    }

    /**
     * Assign a name to this device, configure it and continue into the setup flow.
     */
    private void onSaveClicked(View v) {
        saveDeviceName();
    }

    private void saveDeviceName() {

        // Capturing the name here means the analytics call in the callback reports the value that
        // was sent, even if the user edits the field while the request is running.
        final String name = deviceName;
        final String uri = getDeviceUri();

        if (uri == null) {
            return;
        }

        showProgress(true, getString(app.resources.R.string.downloadSettings));

        DeviceApi.updateDeviceResource(
                uri,
                getDeviceId(),
                name,
                new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, final Response response) {
                        showProgress(false, getString(app.resources.R.string.downloadSettings));

                        // Tracking only happens after the server accepts the name.
                        SnowplowTracker.INSTANCE.trackEvent(
                                OnboardingEvent.SetCameraName,
                                name,
                                null,
                                getSetupFlow(), null
                        );

                        // The same URI and troubleshooting flag are passed on to the OTA step.
                        final OTAFragment fragment = OTAFragment.newInstance(uri, troubleShooting);
                        showFragmentAnimated(fragment, 1);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        showProgress(false, getActivity().getString(app.resources.R.string.downloadSettings));

                        showChangeNameError(error.getMessage());
                    }
                });
    }

    private void uncheckItem(int index) {
        mainBinding.listView.setItemChecked(index, false);
    }

    private void updateHeaderChecked(boolean checked) {
        // The header is bound only in onViewCreated, so earlier calls do nothing.
        if (headerBinding == null) {
            return;
        }

        headerBinding.radioButton.setChecked(checked);

        // Unchecking the header also drops its focus and hides the keyboard, so typing cannot keep
        // changing deviceName.
        if (!checked) {
            headerBinding.editText.clearFocus();
            hideKeyboard();
        }
    }

    private void clearCheckedItemLater(final int index) {
        mainBinding.listView.post(() -> uncheckItem(index));
    }

    public static DeviceNamingSetupFragment newInstance(Bundle data) {
        DeviceNamingSetupFragment f = new DeviceNamingSetupFragment();

        Bundle bundle = new Bundle();
        // Copies the caller's entries into a new Bundle, so later changes to the caller's bundle
        // do not reach these arguments.
        bundle.putAll(data);
        f.setArguments(bundle);

        return f;
    }

    /**
     * The array is loaded from resources on the first call and reused after that.
     */
    public String[] getDeviceNameList() {
        // cache if already populated
        if (deviceNames != null) {
            return deviceNames;
        }

        deviceNames = getResources().getStringArray(R.array.cameraNames);

        return deviceNames;
    }

    @Override
    public String getScreenName() {
        return OnboardingScreen.NameDevice.screen();
    }

    public void showChangeNameError(String networkError) {
        DialogFactory.showHeaderOnlyDialog(requireContext(), networkError);
    }

    @Override
    public void openHelp() {
        // display placement instructions directly
        showFragment(PlacementSuggestionsFragment.newInstance(getArguments()));
    }

    // create the main layout for this setup step
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle b) {

        mainBinding = ListDialogBinding.inflate(inflater, container, false);
        // use the root view from here on for UI operations
        return mainBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // update label on button
        mainBinding.confirmButton.setText(app.resources.R.string.done);

        updateSaveButton();

        setupHost.setHeaderTitle(app.resources.R.string.nameTitle);
        setupHost.showHeader();
        setupHost.showHeaderButton(this, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are expected here; the flag defaults to false when it is absent.
        troubleShooting = getArguments().getBoolean("key_isTroubleShooting", false);

        // If the type key is missing, getInt yields 0 and that is mapped through fromInteger.
        DeviceType.Type deviceType = DeviceType.Type.fromInteger(getArguments().getInt("device_type"));
        if (!deviceType.isCanaryForm()) {
            setupHost.disableBackButton();
        } else {
            // enable back button
            setupHost.enableBackButton();
        }

        // Inflated without a parent, because addHeaderView below attaches it to the list.
        final View headerView = getLayoutInflater().inflate(R.layout.radio_edit, null);

        headerBinding = DataBindingUtil.bind(headerView);

        headerBinding.getRoot().setOnClickListener(this::onNameContainerClicked);

        headerBinding.editText.setOnFocusChangeListener(this::onNameFocusChanged);

        // listen for text changes
        headerBinding.editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit overwrites deviceName, whatever list row is checked.
                        deviceName = s.toString();
                        updateSaveButton();
                    }
                }
        );

        mainBinding.listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mainBinding.listView.setOnItemClickListener(this::onListItemSelected);

        mainBinding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int previousFirstVisibleItem;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // The first visible index goes down when the user scrolls toward the top (for
                // example from 4 to 3), and then the header's focus and keyboard are dropped.
                if (previousFirstVisibleItem > firstVisibleItem) {
                    headerBinding.editText.clearFocus();
                    hideKeyboard();
                }
                previousFirstVisibleItem = firstVisibleItem;
            }
        });

        // Adding the header shifts every list position by one; onListItemSelected and the default
        // below depend on that.
        mainBinding.listView.addHeaderView(headerView);

        mainBinding.listView.setAdapter(new StyledStringAdapter(getActivity(), getDeviceNameList(), R.layout.text_item_black));

        mainBinding.titleText.setText(R.string.name_camera_descrip);

        mainBinding.confirmButton.setOnClickListener(this::onSaveClicked);

        // set the default value
        deviceName = mainBinding.listView.getAdapter().getItem(selectedIndex).toString();

        // notify the UI
        updateSaveButton();
    }
}
