/*
 * Lists locations from the location content provider in a ListView and turns a tap into an event.
 * In the add-canary mode (settingsMenuOption 1) it posts a SetupStepEvent for the tapped location;
 * otherwise it posts a LocationSelectedEvent. The adapter is created empty in onViewCreated and
 * receives its cursor when the loader, restarted on every resume, delivers one.
 */
package is.torratia.canary.fragments.settings;

import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import adapters.LocationListAdapter;
import events.LocationSelectedEvent;
import events.SetupStepEvent;
import is.torratia.canary.R;
import is.torratia.canary.contentproviders.CanaryLocationContentProvider;
import is.torratia.canary.fragments.setup.SetUpBaseFragment;
import app.dialogs.EventBus;
import app.analytics.Analytics;

public class SelectLocationFragment extends SetUpBaseFragment implements LoaderManager.LoaderCallbacks {

    private ListView locationList;
    private Button purchaseButton;
    private LayoutInflater inflater;
    LocationListAdapter locationAdapter;
    /**
     * Set to 1 when settingsMenuOption is 1 and to 0 otherwise; passed to LocationListAdapter.
     */
    int listMode;
    int settingsMenuOption;

    public static SelectLocationFragment newInstance(int settingsMenuOption) {
        SelectLocationFragment fragment = new SelectLocationFragment();
        Bundle args = new Bundle();
        args.putInt("settingsMenuOption", settingsMenuOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingsMenuOption = getArguments().getInt("settingsMenuOption");
        purchaseButton = view.findViewById(R.id.purchase_canary_btn);
        locationList = view.findViewById(R.id.main_list_view);

        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // locationAdapter is assigned later in onViewCreated, but it exists before any tap
                // can occur.
                LocationKeys locationKeys = (LocationKeys) locationAdapter.getItem(position);
                if (settingsMenuOption == 1) { //add canary
                    // The id is a string parsed with Integer.valueOf, so it must hold a decimal
                    // integer; 6 is passed as the step value.
                    EventBus.post(new SetupStepEvent(Integer.valueOf(locationKeys.id), 6));
                } else {
                    EventBus.post(new LocationSelectedEvent(locationKeys.id));
                }
            }
        });

        // Option 1 shows the purchase button, which opens the purchase dialog; every other value
        // hides the button and uses the location-settings title.
        switch (settingsMenuOption) {
            case 1: //add canary
                host.setTitleText(getResources().getString(R.string.add_another_canary));
                purchaseButton.setVisibility(View.VISIBLE);
                purchaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PurchaseDevicesDialogFragment dialogFragment = PurchaseDevicesDialogFragment.newInstanceForCurrentLocation(true);
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "PurchaseDevicesDialogFragment");
                    }
                });

                Analytics.trackScreen("AddCanaryDevice");
                break;

            default:
                host.setTitleText(getString(R.string.location_settings));
                Analytics.trackScreen("EditLocationSelection");

                purchaseButton.setVisibility(View.GONE);
                break;
        }

        if (settingsMenuOption == 1) {
            listMode = 1;
        } else {
            listMode = 0;
        }

        // The adapter starts with a null cursor, so rows appear only after onLoadFinished hands it
        // one.
        locationAdapter = new LocationListAdapter(getActivity(), R.layout.listrow_location_light, null, listMode);
        locationList.setAdapter(locationAdapter);

        // This screen has no save step, so the host's right button is hidden, its next action
        // disabled and its text resource set to 0.
        host.setRightButtonVisible(false);
        host.setNextEnabled(this, false);
        host.setRightButtonText(0);
        host.setHeaderVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // restartLoader discards any earlier load for id 0, so the list is queried again each time
        // the fragment resumes.
        getLoaderManager().restartLoader(0, null, this);
    }

    public void onSave() {
        //ignore
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {"location_id", "name", "address", "location_id"};
        // Selects rows whose location_id is not the literal string *, with no sort order.
        return new CursorLoader(getActivity(), CanaryLocationContentProvider.CONTENT_URI, projection,
                "location_id != ?", new String[]{"*"}, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader callbacks use raw types, so the result arrives as Object and is cast to
        // Cursor here.
        setCursor(loader, (Cursor) data);
    }

    public void setCursor(Loader<Cursor> loader, Cursor data) {
        locationAdapter.updateCursor(data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        //ignore
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
