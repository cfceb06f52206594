/*
 * Gson maps the API's JSON keys onto these public fields; the value of the "customer" key lands in
 * customerUri.
 */
package avatar;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's avatar image as the API returns it.
 */
public class Avatar {

    /**
     * A primitive int, so it stays 0 when the JSON has no id.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;

    @SerializedName("customer")
    public String customerUri;

    @SerializedName("resource_uri")
    public String resourceUri;
}
