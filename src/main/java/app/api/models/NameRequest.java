/*
 * Request body carrying a single new name under the JSON key name.
 */
package app.api.models;

import com.google.gson.annotations.SerializedName;

public class NameRequest {

    @SerializedName("name")
    public String name;

    public NameRequest(String name) {
        this.name = name;
    }
}
