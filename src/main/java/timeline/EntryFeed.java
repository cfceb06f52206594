package timeline;

import app.api.models.Entry;
import app.model.device.MetaInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a location's timeline (/timeline/feeds/{location}); meta.next is the token of the next
 * page, null on the last one.
 */
public class EntryFeed {
    @SerializedName("items")
    public List<Entry> items = new ArrayList<>();

    @SerializedName("meta")
    public MetaInfo meta = new MetaInfo();
}
