package app.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * A country as the sign-up and phone screens list it: its name, ISO code and dialling code.
 */
public class CountryCode {
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("dial_code")
    public String dialCode;

    public CountryCode() {
    }

    public CountryCode(String name, String code, String dialCode) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
    }
}
