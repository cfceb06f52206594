/*
 * Gson-mapped record linking a customer profile to a location reference string, with its own
 * resource URI.
 */
package api.model2;

import com.google.gson.annotations.SerializedName;

import api.model.UserProfile;

public class CustomerLocation {
    @SerializedName("resource_uri")
    public String resourceUri;
    @SerializedName("customer")
    public UserProfile customer;
    @SerializedName("location")
    public String location;
}
