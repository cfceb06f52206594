/*
 * Holds one emergency contact as parsed by Gson, with a typed view of its contact_type string
 * through the nested ContactType enum. The four-argument constructor strips separators from the
 * phone number. The no-argument constructor leaves the fields for Gson to fill.
 */
package app.emergencycontact;

import android.telephony.PhoneNumberUtils;

import com.google.gson.annotations.SerializedName;

public class EmergencyContact {

    public enum ContactType {
        ems("ems"),
        police("police"),
        fire("fire");

        private final String name;

        ContactType(String type) {
            name = type;
        }

        /**
         * Matches case-insensitively and returns null for unknown or null text. For example,
         * "Police" gives police and "sheriff" gives null.
         */
        public static ContactType fromString(String text) {
            for (ContactType type : ContactType.values()) {
                if (type.name.equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Case-sensitive, unlike fromString, so police.equalsName("Police") is false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    @SerializedName("location")
    public String location;

    @SerializedName("contact_type")
    public String contactType;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("provider")
    public String provider;

    @SerializedName("id")
    public int contactId;

    /**
     * Returns null when contactType holds an unrecognised value.
     */
    public ContactType getContactType() {
        return ContactType.fromString(contactType);
    }

    public EmergencyContact() {

    }

    public EmergencyContact(String location, String contactType, String phoneNumber, String provider) {
        this.location = location;
        this.contactType = contactType;
        this.phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
        this.provider = provider;
    }
}
