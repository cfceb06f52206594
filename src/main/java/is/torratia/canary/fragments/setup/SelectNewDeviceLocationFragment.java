/*
 * Lets the user choose which saved location a new device joins. A single-choice list shows every
 * location behind an unselectable header row and pre-checks the one from the arguments. The action
 * button confirms the choice, logs an analytics event and checks the per-location device limit. It
 * then shows a conflict dialog or moves on to adding the device. The title view starts creating a
 * new location instead. Because of the header, list position p maps to adapter item p − 1.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.adapters.LocationAdapter;
import app.analytics.Analytics;
import app.api.model.LocationModel;
import app.api.models.Device;
import app.billing.Subscription2;
import app.dialogs.DialogFactory;
import app.databinding.ImageOnlyBinding;
import app.databinding.ListDialogBinding2;
import analytics.events.OnboardingEvent;
import callbacks.PositionCallback;
import screens.OnboardingScreen;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.editlocation.EditLocationFragment;
import is.torratia.canary.fragments.settings.manageservices.ManageServicesFragment;

import java.util.List;

import services.database.DeviceDatabase;
import services.database.LocationDao;
import services.database.SubscriptionDatabaseService;

public class SelectNewDeviceLocationFragment extends SetUpBaseFragment implements View.OnClickListener,
        PositionCallback {

    public ListDialogBinding2 binding;

    public LocationAdapter locationAdapter;
    public boolean isTroubleShooting = false;

    /**
     * Without "key_isTroubleShooting", getBoolean yields false, so this instance runs the normal
     * flow.
     */
    public static SelectNewDeviceLocationFragment newInstance(int selectedLocationId) {
        Bundle args = new Bundle();
        args.putInt("location_id", selectedLocationId);
        SelectNewDeviceLocationFragment dialog = new SelectNewDeviceLocationFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public static SelectNewDeviceLocationFragment newInstanceForTroubleshooting(int selectedLocationId, boolean isTroubleShooting) {
        Bundle args = new Bundle();
        args.putInt("location_id", selectedLocationId);
        args.putBoolean("key_isTroubleShooting", isTroubleShooting);
        SelectNewDeviceLocationFragment dialog = new SelectNewDeviceLocationFragment();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public String getScreenName() {
        return OnboardingScreen.ConfirmLocation.screen();
    }

    @Override
    public void onClick(View view) {
        // The layout keeps the ids its binding pins: its two views are matched by the binding.
        switch (view == binding.actionButton ? R.id.action_button : view == binding.titleView ? R.id.title_view : View.NO_ID) {
            case R.id.action_button:
                int position = binding.listView.getCheckedItemPosition();
                // Position 0 is the header, and -1 means nothing is checked; both leave without
                // navigating.
                if (position < 1) {
                    break;
                }
                LocationModel location = locationAdapter.getItem(position - 1);

                Subscription2 subscription = SubscriptionDatabaseService.getOrCreateSubscription(location.getId());

                // The property stays at the "no" value unless the subscription's active service
                // profile list is non-empty.
                String hasPausedServiceProfile = OnboardingEvent.getNoProperty();
                if (!subscription.getActiveServiceProfiles().isEmpty()) {
                    hasPausedServiceProfile = OnboardingEvent.getYesProperty();
                }

                OnboardingEvent confirmEvent = OnboardingEvent.ConfirmLocation;
                Analytics.trackWithProperties(confirmEvent.category(), confirmEvent.action(), hasPausedServiceProfile, null, location.getId(), null);

                // Basic plans without unlimited devices are limited to four devices per location.
                boolean hasAddedFourDevices = false;
                List<Device> devices = DeviceDatabase.getActiveDevicesForLocation(location.getId());
                // For example, a basic plan without unlimited devices that already has 4 active
                // devices shows the dialog. With 3 devices, or on any other plan, the flow goes on
                // to adding a device.
                if (subscription.isBasicPlan() && devices.size() >= 4 && !subscription.getUnlimitedDevices()) {
                    hasAddedFourDevices = true;
                }

                if (hasAddedFourDevices) {
                    showLocationConflictDialog(location.getId());
                } else {
                    // The troubleshooting flag read in onViewCreated is carried forward with the
                    // location's resource URI.
                    addFragment(AddADeviceFragment.newInstanceTroubleshooting(location.getResourceUri(), isTroubleShooting), 1);
                }
                break;

            case R.id.title_view:
                OnboardingEvent createEvent = OnboardingEvent.CreateLocation;
                Analytics.track(createEvent.category(), createEvent.action());
                // This fragment's own arguments are forwarded, including location_id and any
                // troubleshooting flag.
                addFragment(SetAddressFragment.newInstance(getArguments(), false), 1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListDialogBinding2.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The back button is shown on resume and hidden on pause, so it is visible only while this
        // screen is in front.
        host.setBackButtonVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setBackButtonVisible(true);
        host.setHeaderTitle(R.string.choose_device_location);
        host.hideHelpButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        LayoutInflater inflater = getLayoutInflater();
        // The listView is given as parent only for layout params; the header is attached through
        // addHeaderView below.
        ImageOnlyBinding headerView = DataBindingUtil.inflate(inflater, R.layout.list_dialog_header_footer, binding.listView, false);

        int selectedLocationId = getArguments().getInt("location_id");
        isTroubleShooting = getArguments().getBoolean("key_isTroubleShooting");

        List<LocationModel> locations = LocationDao.findAll();
        locationAdapter = new LocationAdapter(getContext(), locations, R.layout.row_radio_button, this);

        // Passing false for isSelectable keeps the header from being checked. It must be added
        // before setAdapter, which is why it is added here.
        binding.listView.addHeaderView(headerView.getRoot(), null, false);
        binding.listView.setAdapter(locationAdapter);

        // Finds the index of the argument's location. If none matches, i ends at the list size and
        // is clamped to the last item: with 3 locations and no match, i goes from 3 to 2.
        int i = 0;
        for (LocationModel location : locations) {
            if (location.getId() == selectedLocationId) {
                break;
            }
            i++;
        }
        if (i >= locations.size()) {
            i = locations.size() - 1;
        }

        // The +1 skips the header row, so adapter item i sits at list position i + 1.
        binding.listView.setItemChecked(i + 1, true);

        binding.actionButton.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
    }

    private void showLocationConflictDialog(final int locationId) {
        // Confirming the dialog opens the service management screen for the over-limit location.
        // The null second listener gives the other button no action.
        DialogFactory.showSimpleDialog(requireContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFragment(ManageServicesFragment.newInstance(locationId), 1);
            }
        }, null,
        getString(R.string.scan_paired_headline),
        getString(R.string.scan_paired_message1),
        getString(R.string.scan_paired_message2),
        getString(R.string.scan_paired_message3));
    }

    @Override
    public void onPositionChanged(int locationId) {
        // The adapter was built with this fragment as its PositionCallback, and it receives the
        // location id here to open that location's editor.
        addFragment(EditLocationFragment.Companion.newInstance(locationId, true), 1);
    }

    @Override
    public void onGetHelpClicked() {
    }
}
