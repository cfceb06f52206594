/*
 * Builds the profile update body by copying eight fields from a UserProfile; id, verification,
 * avatar and the other profile fields are not sent.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateRequest {

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("customers")
    public String customers;

    @SerializedName("phone")
    public String phone;

    @SerializedName("celsius")
    public boolean celsius;

    @SerializedName("country_identifier")
    public String countryIdentifier;

    @SerializedName("language_preference")
    public String languagePreference;

    @SerializedName("has_seen_data_share_prompt")
    public boolean hasSeenDataSharePrompt;

    public ProfileUpdateRequest(UserProfile profile) {
        firstName = profile.firstName;
        lastName = profile.lastName;
        // The profile's email goes out under the customers key, and this body has no separate
        // email key.
        customers = profile.email;
        phone = profile.phone;
        celsius = profile.celsius;
        countryIdentifier = profile.countryIdentifier;
        languagePreference = profile.languagePreference;
        hasSeenDataSharePrompt = profile.hasSeenDataSharePrompt;
    }
}
