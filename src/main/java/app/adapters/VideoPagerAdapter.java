/*
 * Pager of video playback fragments backed by either devices or clip copies, with a null clips
 * list meaning device mode. In device mode, each page's URL comes from the device's stored
 * thumbnail, readings are kept by device id, and a missing reading is reported through the
 * callback. In clip mode, the URL and start time come from the clip. Each created fragment is
 * stored by position for getFragment. POSITION_NONE and a null saved state mean pages are rebuilt
 * after changes and none are restored.
 */
package app.adapters;

import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.api.models.Device;
import app.dialogs.TemperatureHelper;
import app.thumbnail.Thumbnail;
import app.thumbnail.ThumbnailCopy;

import callbacks.DeviceCallbacks;

import is.torratia.canary.fragments.VideoPlaybackFragment;

import java.util.ArrayList;
import java.util.List;

import app.model.Reading;

import services.database.ThumbnailRepository;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * An entry is overwritten when its position is recreated; none are removed here.
     */
    public final SparseArray<VideoPlaybackFragment> fragments = new SparseArray<>();
    /**
     * Readings keyed by deviceId, filled by putStatus.
     */
    public final SparseArray<Reading> statuses = new SparseArray<>();
    /**
     * Null in device mode. The second constructor leaves this empty list in place, so that pager
     * starts in clip mode.
     */
    public List<ThumbnailCopy> clips = new ArrayList<>();
    public boolean reloadPending;
    public List<Device> events = new ArrayList<>();
    public DeviceCallbacks callback;
    /**
     * Page count kept apart from the lists and set by the constructor and both setters.
     */
    public int count = 0;
    public boolean autoPlay = false;
    public int currentIndex = -1;

    public VideoPagerAdapter(FragmentManager fm, List<Device> events, DeviceCallbacks callback) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.count = events.size();
        this.events.addAll(events);
        // A null clips list sends getItem down the device branch.
        this.clips = null;
        this.reloadPending = true;
        this.callback = callback;
    }

    public VideoPagerAdapter(FragmentManager fm, boolean reloadPending) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.reloadPending = reloadPending;
    }

    @Override
    public int getItemPosition(Object object) {
        return VideoPagerAdapter.POSITION_NONE;
    }

    /**
     * With no saved state, fragment states are not restored when the pager is rebuilt.
     */
    @Override
    public Parcelable saveState() {
        // Do Nothing
        return null;
    }

    public VideoPlaybackFragment getFragment(int position) {
        return fragments.get(position);
    }

    public void putStatus(Reading status) {
        // A status is stored under the id of the device it was read from. A status from no device
        // of this pager is not stored.
        if(status != null) {
            for (Device event : events) {
                if (status.getDeviceUri().equals(event.resourceUri)) {
                    statuses.put(event.deviceId, status);
                }
            }
        }
    }

    public void setEvents(List<Device> events) {
        this.events.clear();
        // In device mode there is no clips list to clear.
        if (this.clips != null) {
            this.clips.clear();
        }
        this.events.addAll(events);
        this.count = events.size();
        notifyDataSetChanged();
    }

    public void setClips(List<ThumbnailCopy> clips) {
        // With events cleared, the offline and watch-live flags in getItem become false for clip
        // pages. clips must not be null here.
        this.events.clear();
        this.clips.clear();
        this.clips.addAll(clips);
        this.count = this.clips.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        VideoPlaybackFragment fragment;

        String videoUrl = null;
        long videoStartTime = 0;

        boolean hasClips = false;
        boolean isDischarging = false;

        // the fragment gets the value from before this call
        boolean wasReloadPending = reloadPending;

        if (clips != null) {
            hasClips = true;
            ThumbnailCopy copy = clips.get(position);
            videoUrl = copy.getSignedUrl();
            videoStartTime = copy.getStartTime();
        } else {
            Device event = events.get(position);
            // In device mode every created page sets the flag back to true for the next page.
            reloadPending = true;
            Thumbnail thumbnail = ThumbnailRepository.getThumbnailFor(event);

            if (thumbnail != null) {
                videoUrl = thumbnail.getSignedUrl();
            }

            if(!event.isCanaryForm()) {
                Reading status = statuses.get(event.deviceId);
                // Holds a device id, not a pager position, for the last non-form device paged in.
                currentIndex = event.deviceId;

                // With no reading stored yet, the device is passed to the callback with action 7.
                if (status == null) {
                    callback.onDeviceAction(event, 7);
                }

               if (status != null) {
                    isDischarging = status.getBatteryState() == Reading.BatteryState.DISCHARGING;
                    hasClips = false;
                }
            }
        }

        // Offline and watch-live flags come from the device only in device mode; the isEmpty
        // checks guard events.get.
        fragment = VideoPlaybackFragment.newInstance(videoUrl, videoStartTime,
                wasReloadPending,
                !events.isEmpty() && !events.get(position).online,
                TemperatureHelper.getLastLocation().isPrivate(),
                !events.isEmpty() && !events.get(position).watchLive,
                hasClips, autoPlay,
                isDischarging);
        // Stored so getFragment can return the fragment for this position.
        fragments.put(position, fragment);
        return fragment;
    }
}
