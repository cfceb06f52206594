package data.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /v1/safetrekpinvalidation/: the PIN the customer chose.
 */
public class PinValidationRequest {
    @SerializedName("pin")
    public String pin;
    @SerializedName("customer")
    public String customer;

    public PinValidationRequest(String pin, String customer) {
        this.pin = pin;
        this.customer = customer;
    }
}
