package app.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * The "meta" block of a paged API list: counts and the cursor (or URL) of the next page, null on
 * the last page.
 */
public class MetaInfo {
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("next")
    public String next;
    @SerializedName("previous")
    public String previous;
}
