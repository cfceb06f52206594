/*
 * Request body for patching an emergency contact. It copies location, type, phone and provider
 * from an EmergencyContact but not its id, which goes in the URL.
 */
package app.emergencycontact;

import android.telephony.PhoneNumberUtils;

import com.google.gson.annotations.SerializedName;

public class EmergencyContactRequest {
    @SerializedName("location")
    public String location;

    @SerializedName("contact_type")
    public String contactType;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("provider")
    public String provider;

    public EmergencyContactRequest(EmergencyContact emergencyContact) {
        this.location = emergencyContact.location;
        this.contactType = emergencyContact.contactType;
        // Separators are stripped again, so a contact that Gson filled with "12-34 56" is sent as
        // "123456".
        this.phoneNumber = PhoneNumberUtils.stripSeparators(emergencyContact.phoneNumber);
        this.provider = emergencyContact.provider;
    }
}
