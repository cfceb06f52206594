/*
 * Gson request body with one action string, sent under the key action.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class ActionRequest {

    @SerializedName("action")
    public String action;

    public ActionRequest(String action) {
        this.action = action;
    }
}
