package timeline;

import com.google.gson.annotations.SerializedName;

/**
 * Body that stars (bookmarks) or unstars a timeline entry.
 */
public class EntryStatePatch {
    @SerializedName("starred")
    public boolean starred;

    public EntryStatePatch(boolean starred) {
        this.starred = starred;
    }
}
