/*
 * Shows the plan attached to a location. It looks up the Location, then the Subscription by the
 * location's planId, and fills in the trial days left, cloud storage length, bookmark limit, tier
 * icon and emergency download text, plus a manage-plan link that posts ManagePlanEvent. If either
 * lookup yields null, no field is filled and the title is not set.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import db.LocationStore;
import db.SubscriptionStore;
import events.ManagePlanEvent;
import is.torratia.canary.R;
import is.torratia.canary.util.AnalyticsLogger;
import is.torratia.canary.util.Clock;
import app.dialogs.EventBus;
import is.torratia.canary.util.LocationUtil;
import locations.Location;
import subscriptions.Subscription;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SubscriptionInfoFragment extends SettingsFragment {

    public static SubscriptionInfoFragment newInstanceForCurrentLocation() {
        // Both shortcut factories pass showHeader as true.
        return newInstance(true, LocationUtil.getCurrentLocationId());
    }

    public static SubscriptionInfoFragment newInstance(int locationId) {
        return newInstance(true, locationId);
    }

    public static SubscriptionInfoFragment newInstance(boolean showHeader, int locationId) {
        SubscriptionInfoFragment fragment = new SubscriptionInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("showHeader", showHeader);
        args.putInt("location", locationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Declared final so the manage-plan click listener can capture it.
        final int locationId = getArguments().getInt("location");

        Location location = LocationStore.getLocation(locationId);
        Subscription subscription = null;
        if (location != null) {
            subscription = SubscriptionStore.getSubscription(location.planId);
        }
        if (subscription != null) {
            host.setTitleText(subscription.name);

            // location is non-null here, because subscription is looked up only when location
            // exists.
            if (location.inFreeTrial) {
                view.findViewById(R.id.free_trial_layout).setVisibility(View.VISIBLE);
                TextView freeTrialTextView = (TextView) view.findViewById(R.id.days_left_free_trial);

                Date endTrail = location.trialEndDate;
                // Today is truncated to midnight so the day count depends only on the date, not on
                // the current time.
                Calendar today = Clock.getCalendar();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.clear(Calendar.MINUTE);
                today.clear(Calendar.SECOND);
                today.clear(Calendar.MILLISECOND);

                // TimeUnit.DAYS.convert truncates toward zero: a trial ending 36 hours after
                // midnight today gives 1 and the singular string, 47 hours still gives 1, and 48
                // hours gives 2.
                long diffInDays = TimeUnit.DAYS.convert(endTrail.getTime() - today.getTimeInMillis(), TimeUnit.MILLISECONDS);
                if (diffInDays == 1) {
                    freeTrialTextView.setText(getString(R.string.day_remaining, diffInDays));
                } else {
                    freeTrialTextView.setText(getString(R.string.days_remaining, diffInDays));
                }
            }

            TextView cloudStoreTextView = view.findViewById(R.id.cloud_store_text_view);
            // Plans of a day or less are shown in hours, so 0.5 days becomes 12 hours and exactly
            // 1.0 becomes 24 hours.
            if (subscription.cloudStorageDays <= 1.0) {
                cloudStoreTextView.setText(getString(R.string.cloud_video_storage_hours, subscription.cloudStorageDays * 24));
            } else {
                cloudStoreTextView.setText(getString(R.string.cloud_video_storage_days, subscription.cloudStorageDays));

            }

            TextView saveVideoTextView = view.findViewById(R.id.save_video_text_view);
            // A negative maxBookmarks means no limit.
            if (subscription.maxBookmarks < 0) {
                saveVideoTextView.setText(R.string.unlimited_video_bookmarks);
            } else {
                saveVideoTextView.setText(getString(R.string.video_bookmarks, subscription.maxBookmarks));
            }

            ImageView planIconImageView = view.findViewById(R.id.plan_icon_image_view);
            AnalyticsLogger.log("SubscriptionInfoFragment", subscription.tier);
            // A tier other than the four listed leaves the icon as the layout defines it.
            switch (subscription.tier) {
                case "free":
                    planIconImageView.setImageResource(R.drawable.plan_icon_tier_0);
                    break;
                case "tier_1":
                    planIconImageView.setImageResource(R.drawable.plan_icon_tier_1);
                    break;
                case "tier_2":
                    planIconImageView.setImageResource(R.drawable.plan_icon_tier_2);
                    break;
                case "tier_3":
                    planIconImageView.setImageResource(R.drawable.plan_icon_tier_3);
                    break;
            }
            TextView emergencyDownloadTextView = view.findViewById(R.id.video_recording_text_view);
            // With a limit of -1 the text view keeps its layout text; any other value, including
            // 0, sets the emergency downloads string.
            if (subscription.emergencyDownloadLimit != -1) {
                emergencyDownloadTextView.setText(R.string.emergency_downloads);
            }

            view.findViewById(R.id.manage_plan_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.post(new ManagePlanEvent(false, locationId));
                }
            });
        }
    }

    public void onSave() {
        // ignore
    }

    @Override
    public void initViews() {
    }

    @Override
    public String getScreenName() {
        return "LocationPlanSettings";
    }
}
