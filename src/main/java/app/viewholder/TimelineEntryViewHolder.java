/*
 * Binds a timeline entry card with a swipeable photo pager, a caption, a save icon and an optional
 * upsell panel. bindEntry passes the entry to a TimelineEntryViewModel whose live data, observed
 * from the constructor, drives the avatar, caption and photo pages. Save toggling updates the card
 * first and is reverted if the server call fails. Tapping the card opens the entry's detail
 * screen; tapping the upsell panel opens the purchase settings screen and records a tracking
 * event.
 */
package app.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import is.torratia.canary.R;
import is.torratia.canary.fragments.upsell.UpsellAction;
import is.torratia.canary.fragments.upsell.UpsellVariant;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.ui.EntryDetailActivity;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.util.AppUtils;

import java.util.List;

import app.adapters.ThumbnailAdapter;
import app.analytics.Analytics;
import app.analytics.SnowplowTracker;
import app.api.TimelineApi;
import app.api.models.Device;
import app.dialogs.DateUtils;
import app.dialogs.DialogFactory;
import app.dialogs.TemperatureHelper;
import app.api.models.Entry;
import app.thumbnail.Thumbnail;
import services.database.DeviceDatabase;
import services.database.EntryDatabaseService;
import viewmodels.TimelineEntryViewModel;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class TimelineEntryViewHolder extends EntryViewHolder implements View.OnClickListener {

    /** What a placeholder card says while its entry is not there yet: 1 unavailable, 2 waking the camera, 3 wrapping up. */
    @androidx.annotation.IntDef({1, 2, 3})
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface OnContentViewType {
    }

    /**
     * Holds the bound entry; onClick reads the entry back from here instead of from a field.
     */
    public final TimelineEntryViewModel viewModel;

    public final View entryContent;
    public final View entryPlaceholder;

    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView timeText;
    public final ImageView saveIcon;
    public final ViewPager2 photoPager;

    public final View captionContainer;
    public final TextView captionText;
    public final View pagerIndicatorContainer;
    public final View loadingSpinner;

    public final View upsellContent;
    public final TextView upsellTitle;
    public final ImageView upsellIcon;
    public final TextView upsellBody;
    public final TextView upsellHeading;
    public final RoundedImageView avatarImage;

    public TimelineEntryViewHolder(BaseActivity baseActivity, View view, ViewGroup parent) {
        super(view, baseActivity);

        // Views are looked up once here and reused across binds; the badge and camera info views
        // are fetched but not kept.
        viewModel = new TimelineEntryViewModel(baseActivity.getBaseContext());

        entryContent = view.findViewById(R.id.entry_content);
        entryPlaceholder = view.findViewById(R.id.entry_placeholder);
        subtitleText = view.findViewById(R.id.subtitle_text);

        LinearLayout cameraInfoContainer = view.findViewById(R.id.camera_info_container);
        titleText = view.findViewById(R.id.get_title_text);
        timeText = view.findViewById(R.id.time_text);
        saveIcon = view.findViewById(R.id.icon_save);

        photoPager = view.findViewById(R.id.entry_photo_container);
        ThumbnailAdapter pagerAdapter = new ThumbnailAdapter();
        photoPager.setAdapter(pagerAdapter);

        ScrollingPagerIndicator pagerIndicator = view.findViewById(R.id.entry_pager_indicator);
        pagerIndicator.attachToRecyclerView((RecyclerView) photoPager.getChildAt(0)); // ViewPager2's first child is its internal RecyclerView.

        captionContainer = view.findViewById(R.id.caption_container);
        captionText = view.findViewById(R.id.caption_text);
        pagerIndicatorContainer = view.findViewById(R.id.pager_indicator_container);

        loadingSpinner = view.findViewById(R.id.progress_spinner);

        upsellContent = view.findViewById(R.id.entry_upsell_content);
        upsellTitle = view.findViewById(R.id.upsell_text_title);
        upsellIcon = view.findViewById(R.id.upsell_text_icon);
        upsellBody = view.findViewById(R.id.upsell_text_body);
        upsellHeading = view.findViewById(R.id.upsell_text_heading);
        TextView upsellBadge = view.findViewById(R.id.upsell_badge);

        avatarImage = view.findViewById(R.id.entry_image);
        // Observers are registered with this holder as lifecycle owner, so updates arrive whenever
        // the view model's data changes for the current entry.
        viewModel.getEntryMatch().observe(this, (this::setAvatarVisible));
        viewModel.getThumbnailUrl().observe(this, this::setCaption);
        viewModel.getThumbnails().observe(this, entries -> setPhotos(pagerAdapter, entries));

        view.setOnClickListener(this);
    }

    private void setAvatarVisible(Boolean visible) {
        avatarImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty caption hides the whole caption container rather than showing a blank row.
     */
    private void setCaption(String caption) {
        if (caption.length() > 0) {
            captionText.setText(caption);
            captionContainer.setVisibility(View.VISIBLE);
        } else {
            captionContainer.setVisibility(View.GONE);
        }
    }

    private void setPhotos(ThumbnailAdapter adapter, List<Thumbnail> thumbnails) {
        adapter.replaceThumbnails(thumbnails);
        // The page indicator only appears when there are at least two photos to swipe between.
        if (thumbnails.size() > 1) {
            pagerIndicatorContainer.setVisibility(View.VISIBLE);
        } else {
            pagerIndicatorContainer.setVisibility(View.GONE);
        }
        // Returns to the first page so a recycled holder does not stay on a page from the previous
        // entry.
        photoPager.setCurrentItem(0);
    }

    private void openUpsell(Thumbnail upsellThumbnail, View view) {
        final Intent updateIntent = new Intent(activity, SettingsFragmentStackActivity.class);
        updateIntent.setAction("ps_upsell");
        // The location and device extras are taken from the thumbnail's getDuration and getIndex
        // values; the device must exist in DeviceDatabase, since its uuid is read without a null
        // check.
        updateIntent.putExtra("extra_locationId", upsellThumbnail.getDuration());

        Device selectedDevice = DeviceDatabase.INSTANCE.getDevice(upsellThumbnail.getIndex());
        updateIntent.putExtra("extra_deviceUUID", selectedDevice.uuid);
        updateIntent.putExtra("ps_upsell_type", UpsellVariant.VideoEntry.ordinal());
        updateIntent.putExtra("modal", true);

        activity.startActivity(updateIntent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.stay_in);

        SnowplowTracker.INSTANCE.trackEvent(
                UpsellAction.InitPurchaseFlow,
                UpsellAction.getUpsell_ps_video_entry(),
                selectedDevice.uuid,
                (int)upsellThumbnail.getDuration(),
                upsellThumbnail.getEntry()
        );
    }

    private void setSaveIcon(boolean saved) {
        saveIcon.setSelected(saved);
    }

    /**
     * Flips the saved flag, logs the action and updates the icon before the request, so the card
     * responds at once. For example, an unsaved entry turns saved and its icon selected; a failed
     * request flips it back.
     */
    void toggleSave(Entry entry) {
        entry.setSaved(!entry.isSaved());
        if (entry.isSaved()) {
            Analytics.trackTimelineAction("save", "timeline", null, entry.getSourceId(), entry.getId());
        } else {
            Analytics.trackTimelineAction("unsave", "timeline", null, entry.getSourceId(), entry.getId());
        }
        setSaveIcon(entry.isSaved());
        TimelineApi.updateEntryState(entry.getId(), entry.isSaved(), new Callback<Entry>() {
            @Override
            public void success(Entry entry1, Response response) {
                // On success the local database takes the entry's current saved state, which is
                // already the toggled value.
                EntryDatabaseService.setEntryStarred(activity, entry.getId(), entry.isSaved());
            }

            @Override
            public void failure(RetrofitError error) {
                // A JSONException from parsing the error skips the dialog, but the rollback below
                // still runs.
                try {
                    DialogFactory.showHeaderOnlyDialog(activity, AppUtils.getErrorMessageFromRetrofitError(error));
                } catch (JSONException e) {
                    // Ignored.
                }
                // Rolls back the earlier toggle so the flag and icon again match the server.
                entry.setSaved(!entry.isSaved());
                setSaveIcon(entry.isSaved());
            }
        });
    }

    @Override
    public void bindEntry(Entry entry) {
        // The view model is updated first; its observers then fill in avatar, caption and photos
        // while the spinner shows.
        viewModel.setEntry(entry);

        entryPlaceholder.setVisibility(View.GONE);
        entryContent.setVisibility(View.VISIBLE);
        timeText.setText(DateUtils.formatRelative(entry.getTimestamp()));
        titleText.setText(entry.getTitle());
        upsellContent.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);

        setSaveIcon(entry.isSaved());
        // A new listener on each bind captures this entry, so a recycled holder never saves a
        // previously bound entry.
        saveIcon.setOnClickListener(new SaveClickListener(this, entry));
    }

    @Override
    public void bindUpsell(Thumbnail thumbnail) {
        // Replaces the loading spinner with the upsell panel; the texts and icon come from the
        // thumbnail's getters.
        loadingSpinner.setVisibility(View.GONE);
        upsellContent.setVisibility(View.VISIBLE);
        String upsellTitleText = activity.getString(R.string.upsell_text_title, thumbnail.getOverlayId());
        String upsellBodyText = activity.getString(R.string.video_entry_upsell_body, thumbnail.getOverlayId());
        upsellHeading.setText(upsellTitleText);
        upsellBody.setText(upsellBodyText);
        upsellTitle.setText(thumbnail.getDescription());
        upsellIcon.setImageResource(thumbnail.getRank());

        upsellContent.setOnClickListener(view -> openUpsell(thumbnail, view));
    }

    @Override
    public void onClick(View view) {
        Entry entry = viewModel.getEntryData().getValue();
        // Taps before any entry is bound do nothing.
        if (entry == null) return;

        Analytics.trackTimelineView("timeline", "show_details", null, null, TemperatureHelper.getLastLocationId(), entry.getId());
        final Intent entryIntent = new Intent(activity, EntryDetailActivity.class);
        entryIntent.putExtra("entryId", entry.getId());
        activity.startActivity(entryIntent);
        activity.overridePendingTransition(R.anim.expand_in, R.anim.stay_in);
    }
}
