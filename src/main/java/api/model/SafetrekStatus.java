/*
 * Snapshot of two flags read once from a CustomerSettings through its getters; later changes to
 * those settings do not show here.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class SafetrekStatus {

    @SerializedName("safetrek_connected")
    public boolean safetrekConnected;

    @SerializedName("display_safetrek_experience")
    public boolean displaySafetrekExperience;

    public SafetrekStatus(CustomerSettings settings) {
        safetrekConnected = settings.getSafetrekConnected();
        displaySafetrekExperience = settings.getDisplaySafetrekExperience();
    }
}
