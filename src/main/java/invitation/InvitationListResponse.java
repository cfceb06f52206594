/*
 * Holds the invitations that Gson reads from the response body.
 */
package invitation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /v1/invitations/: a location's invitations.
 */
public class InvitationListResponse {
    /**
     * Starts empty, so a body with no objects field yields an empty list.
     */
    @SerializedName("objects")
    public List<Invitation> invitations = new ArrayList<>();
}
