/*
 * Wraps the invitations endpoints. Create and delete are asynchronous and report through the
 * caller's Callback, while loadInvitations blocks, fetches pending invitations for one location
 * and mirrors them into the local database.
 */
package app.api;

import android.content.Context;

import invitation.Invitation;
import invitation.InvitationListResponse;
import invitation.InvitationRequest;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import services.database.InvitationDatabaseService;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class InvitationApi {

    public interface InvitationService {

        @GET("/v1/invitations/")
        InvitationListResponse fetchInvitations(@Query("status") String status,
                                              @Query("location") int locationId);

        @POST("/v1/invitations/")
        void postInvitation(@Body InvitationRequest invitationRequest,
                            Callback<Invitation> callback);

        @DELETE("/v1/invitations/{id}/")
        void removeInvitation(@Path("id") int id, Callback<Void> callback);
    }

    /**
     * The Invitation is wrapped in an InvitationRequest before posting; the server's created
     * Invitation arrives in the callback.
     */
    public static void createInvitation(Invitation invitation, Callback<Invitation> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        InvitationRequest request = new InvitationRequest(invitation);
        adapter.create(InvitationService.class).postInvitation(request, callback);
    }

    public static void deleteInvitation(int invitationId, Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(InvitationService.class).removeInvitation(invitationId, callback);
    }

    /**
     * Blocking. The fetch runs before any database change, so if it throws RetrofitError the
     * stored invitations for the location stay as they were.
     */
    public static InvitationListResponse loadInvitations(Context context, int locationId) throws RetrofitError {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        // Only invitations with status "pending" are requested.
        InvitationListResponse invitations = adapter.create(InvitationService.class).fetchInvitations("pending",
                locationId);

        // clear the database
        InvitationDatabaseService.deleteInvitationsAtLocation(context, locationId);

        // save the invitations in a database
        for (Invitation i : invitations.invitations) {
            // Rows for this location were deleted just before this loop, so invitations from
            // earlier loads are not left alongside the newly fetched ones.
            InvitationDatabaseService.insertInvitation(context, i);
        }

        return invitations;
    }
}
