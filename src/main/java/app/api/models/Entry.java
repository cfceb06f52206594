package app.api.models;

import app.model.clip.VideoClip;
import app.thumbnail.Thumbnail;
import is.torratia.canary.base.BaseApplication;
import services.database.ThumbnailRepository;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A timeline entry (/timeline/entries/{id}, /timeline/feeds/{location}): a motion or other event
 * recorded at a location, with its devices, thumbnails, labels and exported clips.
 */
public class Entry {
    @SerializedName("id")
    public String id;

    @SerializedName("location")
    public int locationId;

    @SerializedName("customer")
    public int customer;

    @SerializedName("description")
    public String entryDescription;

    @SerializedName("entry_type")
    public String entryType;

    @SerializedName("start_time")
    public Date startTime = new Date(0);

    @SerializedName("end_time")
    public Date endTime = new Date(0);

    @SerializedName("last_modified")
    public Date lastModified = new Date(0);

    /** Length in seconds. */
    @SerializedName("duration")
    public int duration;

    @SerializedName("starred")
    public boolean starred;

    @SerializedName("exported")
    public boolean exported;

    @SerializedName("deleted")
    public boolean deleted;

    /** False for entries that stay when the subscription's timeline window has passed. */
    @SerializedName("expirable")
    public boolean expirable = true;

    @SerializedName("location_mode")
    public String locationMode;

    @SerializedName("device_mode")
    public String deviceMode;

    /** The UUIDs of the devices that recorded it. */
    @SerializedName("device_uuids")
    public List<String> devices = new ArrayList<>();

    @SerializedName("thumbnails")
    public List<Thumbnail> thumbnails = new ArrayList<>();

    @SerializedName("tags")
    public List<String> labels = new ArrayList<>();

    @SerializedName("exports")
    public List<VideoClip> videoExports = new ArrayList<>();

    public Date getStartTime() {
        return startTime;
    }

    /** Entries sort by start time. */
    public long getSortKey() {
        return startTime == null ? 0L : startTime.getTime();
    }

    public List<String> getLabels() {
        return labels;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isExpirable() {
        return expirable;
    }

    /** A motion entry with clips opens the detail (video) view; a home-health entry has none. The
     * clips' thumbnails are kept by ThumbnailRepository (a stored entry carries none). */
    public boolean hasDetailView() {
        return !"homehealth".equals(entryType) && !ThumbnailRepository.getThumbnailsForEntry(BaseApplication.getContext(), id).isEmpty();
    }

    /** The timeline cards' names for the fields above: the id, the starred ("saved") flag, the
     * recording device, the start time and the description. */
    public String getId() {
        return id;
    }

    public boolean isSaved() {
        return starred;
    }

    public void setSaved(boolean saved) {
        starred = saved;
    }

    public String getSourceId() {
        return devices.isEmpty() ? null : devices.get(0);
    }

    public Date getTimestamp() {
        return startTime;
    }

    public String getTitle() {
        return entryDescription;
    }

    /** For the timeline's event rows: the event's type, the customer it concerns and the mode. */
    public String getEventType() {
        return entryType;
    }

    public int getEventId() {
        return customer;
    }

    public String getMode() {
        return locationMode;
    }
}
