/*
 * Gson sign-up body. Its constructor copies one password into both password1 and password2, so the
 * confirmation pair always matches.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class SignUpRequest {

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("password1")
    public String password1;

    @SerializedName("password2")
    public String password2;

    @SerializedName("country_identifier")
    public String countryIdentifier;

    @SerializedName("celsius")
    public boolean celsius;

    @SerializedName("language_preference")
    public String languagePreference;

    /**
     * The argument order differs from the field order, since password comes before phone. The
     * celsius Boolean is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public SignUpRequest(String firstName, String lastName, String email, String password, String phone, String countryIdentifier, Boolean celsius, String languagePreference) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.password1 = password;
        this.password2 = password;
        this.countryIdentifier = countryIdentifier;
        this.celsius = celsius;
        this.languagePreference = languagePreference;
    }
}
