/*
 * Gson maps the response's "objects" array to alarms; without that key the list stays empty.
 */
package data.location;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's Safetrek alarms (GET /v1/customers/{id}/safetrekalarm/?active=true).
 */
public class AlarmStatus {
    @SerializedName("objects")
    public List<NoonLightAlert> alarms = new ArrayList<>();
}
