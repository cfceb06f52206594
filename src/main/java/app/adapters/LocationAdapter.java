/*
 * Lists locations, each row showing its address, its nickname as a second line when one is set,
 * and a footer chosen from subscription state and active device count. Tapping a row's icon passes
 * that location's id to the listener. Each getView call looks up the subscription and active
 * devices for the row's location in the databases.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import app.api.model.LocationModel;
import app.api.models.Device;
import app.billing.Subscription2;

import callbacks.PositionCallback;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CustomRadioLocationView;

import java.util.List;

import services.database.DeviceDatabase;
import services.database.SubscriptionDatabaseService;

/**
 * Custom ArrayAdapter to handle Locations.
 *
 */

public class LocationAdapter extends ArrayAdapter<LocationModel> {
    public PositionCallback listener;

    public LocationAdapter(Context context, List<LocationModel> locationList, int resource, PositionCallback listener) {
        super(context, resource, locationList);
        this.listener = listener;
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A passed-in view is cast directly, so every view the list hands back must be a
        // CustomRadioLocationView.
        CustomRadioLocationView view = (CustomRadioLocationView)convertView;

        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = (CustomRadioLocationView) inflater.inflate(R.layout.list_line_item_with_icon_two_lines_no_divider, parent, false);
        }

        view.getTitleView().setText(getItem(position).getAddress());

        String nickname = getItem(position).getName();

        // An empty or null nickname hides the detail line. Otherwise it is made visible
        // explicitly, since a reused row may still have it hidden.
        if(TextUtils.isEmpty(nickname)) {
            view.getDetailView().setVisibility(View.GONE);
        } else {
            view.getDetailView().setText(nickname);
            view.getDetailView().setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a reused row reports the id of the position it
        // now shows.
        view.getIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositionChanged(getItem(position).getId());
            }
        });

        Subscription2 subscription = SubscriptionDatabaseService.getSubscription(getItem(position).getId());
        List<Device> devices = DeviceDatabase.getActiveDevicesForLocation(getItem(position).getId());

        // The footer shows for a membership profile with no active devices, or for premium service
        // with or without a device. With no subscription it stays hidden.
        boolean shouldShowFooter = subscription != null && subscription.hasMembershipProfile() && devices.size() == 0;

        if (shouldShowFooter || (subscription != null && (subscription.hasPremiumServiceWithoutDevice() || subscription.hasPremiumServiceWithDevice()))) {
            view.getFooterView().setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly, because a reused row may have shown it before.
            view.getFooterView().setVisibility(View.GONE);
        }

        return view;
    }
}
