package timeline;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of PATCH /timeline/entries/{id}: the entry's labels.
 */
public class EntryPatch {
    @SerializedName("tags")
    public List<String> selectedTags;

    public EntryPatch(List<String> selectedTags) {
        this.selectedTags = selectedTags;
    }
}
