/*
 * Binds an event entry to an avatar-style card, picking a fixed drawable for most event types. For
 * geofence and safety-alarm events it loads a user profile and its avatar in the background.
 * bindEntry resets visibility, cancels any earlier load and dispatches on event type.
 * startIconLoad starts an IconLoadTask whose result reaches bindEventDetails and then loadIcon on
 * the main thread. Each holder keeps at most one load task, so a recycled holder drops the
 * previous entry's pending result.
 */
package app.viewholder;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import api.model.UserProfile;
import avatar.Avatar;
import app.databinding.AvatarBinding;
import app.api.models.Entry;
import app.thumbnail.Thumbnail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import is.torratia.canary.R;
import is.torratia.canary.ui.BaseActivity;
import services.database.AvatarDao;
import services.database.CustomerDatabaseService;

public class EventViewHolder extends EntryViewHolder {

    /**
     * The single in-flight profile load for this holder; it is replaced on each startIconLoad and
     * cancelled on each new bind.
     */
    public IconLoadTask loadTask;
    public AvatarBinding binding;

    public EventViewHolder(View view, BaseActivity baseActivity) {
        super(view, baseActivity);
        binding = AvatarBinding.bind(view);
    }

    /**
     * Falls back to the placeholder for a missing avatar or an empty URL. Otherwise the image
     * loader fetches the URL and makes the photo visible once loading completes.
     */
    private void loadIcon(Avatar avatar) {
        if (avatar == null || TextUtils.isEmpty(avatar.url)) {
            binding.photo.setImageResource(R.drawable.placeholder_avatar);
            return;
        }

        ImageLoader.getInstance().displayImage(avatar.url, binding.photo, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                binding.photo.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindEventDetails(UserProfile user) {
        // A null profile means the database lookup found nothing; the title text is left as it
        // was.
        if (user == null) {
            binding.photo.setImageResource(R.drawable.placeholder_avatar);
            return;
        }

        binding.titleText.setText(user.getInitials());
        loadIcon(user.avatar);

    }

    @Override
    public void bindEntry(Entry entry) {
        Entry current = binding.getThumbnail();
        // Rebinding the same entry id returns early, so scrolling does not restart loads or reset
        // the icon for an unchanged card.
        if (current != null && current.getId().equals(entry.getId())) {
            return;
        }

        binding.setThumbnail(entry);

        binding.container.setVisibility(View.VISIBLE);
        binding.overlayFrame.setVisibility(View.GONE);

        // Cancels a load started for the previous entry so its result cannot overwrite this one.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }

        // -1 marks that no fixed drawable applies; such cases either hide the container or rely on
        // the async avatar load.
        int iconResourceId = -1;
        switch (entry.getEventType()) {
            case "geofence_enter":
            case "geofence_exit":

                // The event id is passed through as the customer id used for the profile lookup.
                startIconLoad(entry.getEventId());
                break;

            case "mode_change":

                binding.photo.setVisibility(View.VISIBLE);
                binding.container.setVisibility(View.VISIBLE);

                switch (entry.getMode()) {
                    case "home":
                        iconResourceId = R.drawable.custommode_home_white;
                        break;

                    case "away":
                        iconResourceId = R.drawable.custommode_away_white;
                        break;

                    case "privacy":
                    case "private":
                        iconResourceId = R.drawable.custommode_off_white;
                        break;

                    case "night":
                        iconResourceId = R.drawable.custommode_night_white;
                        break;

                    // An unknown mode hides the container and leaves the icon at -1, so no
                    // drawable is set.
                    default:
                        binding.container.setVisibility(View.GONE);
                }
                break;

            case "connect":
                iconResourceId = R.drawable.ic_connect_30dp;
                break;

            case "disconnect":
                iconResourceId = R.drawable.ic_no_connection_30dp;
                break;

            // Shows the ring overlay in red and clears the photo before the avatar load, so no
            // stale image shows under the ring.
            case "safety_alarm_create":
                binding.overlayFrame.setVisibility(View.VISIBLE);
                binding.ring.setBackgroundColor(ContextCompat.getColor(activity, R.color.incident_red));
                binding.photo.setImageBitmap(null);

                startIconLoad(entry.getEventId());
                break;

            case "safety_alarm_cancel":
                binding.overlayFrame.setVisibility(View.VISIBLE);
                binding.ring.setBackgroundColor(ContextCompat.getColor(activity, R.color.alert_grey));
                binding.photo.setImageBitmap(null);

                startIconLoad(entry.getEventId());
                break;

            case "ota_complete":
                iconResourceId = R.drawable.ic_software_update_30dp;
                break;

            case "pm_alert_dismissed":
            case "pm_alert_escalated":
            case "pm_system_enabled":
                iconResourceId = R.drawable.ic_m2_timeline_cv_ring_power;
                break;

            case "pm_system_disabled":
            case "pm_system_paused":
            case "pm_system_snoozed":
                iconResourceId = R.drawable.ic_m2_timeline_cv_ring_pause;
                break;

            case "siren_start":
                iconResourceId = R.drawable.ic_siren_on_30dp;
                break;

            // Unrecognised event types hide the icon container entirely.
            default:
                binding.container.setVisibility(View.GONE);
                iconResourceId = -1;
                break;
        }

        if (iconResourceId != -1) {
            binding.photo.setImageResource(iconResourceId);
        }
    }

    public void startIconLoad(int userId) {
        // Clears the old bitmap at once so the previous image is not shown while the new profile
        // loads.
        binding.photo.setImageBitmap(null);

        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }

        loadTask = new IconLoadTask(userId);
        loadTask.execute();
    }

    @Override
    public void bindUpsell(Thumbnail thumbnail) {

    }

    /**
     * Runs the profile and avatar lookups off the main thread, then binds the result on it.
     */
    public class IconLoadTask extends AsyncTask<Void, Void, UserProfile> {
        public final int eventId;

        public IconLoadTask(int eventId) {
            this.eventId = eventId;
        }

        @Override
        public UserProfile doInBackground(Void... params) {
            UserProfile userProfile = CustomerDatabaseService.getCustomerById(eventId);
            if (userProfile == null) return null;
            // Attaches the avatar found by the profile's user id, so loadIcon has a URL to fetch.
            userProfile.avatar = AvatarDao.findByCustomerId(userProfile.userId);
            return userProfile;
        }

        @Override
        public void onPostExecute(UserProfile user) {
            // A task cancelled by a newer bind must not write into the holder.
            if (this.isCancelled()) return;

            bindEventDetails(user);
        }
    }
}
