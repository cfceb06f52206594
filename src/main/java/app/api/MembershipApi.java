/*
 * Client for the membership endpoints, with each helper building a fresh adapter per request.
 * acceptMembership chains two asynchronous calls, a membership lookup and then a delete of the
 * first match, and forwards the outcome to one callback. loadMembers blocks and mirrors a
 * location's members into MembershipDatabaseService. updateMembership patches a member's
 * notification flag and, on success, posts a MembershipUpdatedEvent to EventBus for listeners
 * elsewhere in the app.
 */
package app.api;

import android.content.Context;

import api.model2.CustomerLocationResponse;
import api.model2.PresenceListResponse;
import api.model2.PresenceNotificationBody;
import app.dialogs.EventBus;
import events.MembershipUpdatedEvent;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import is.torratia.canary.util.AppUtils;
import services.database.MembershipDatabaseService;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.Path;
import retrofit.http.Query;

public class MembershipApi {

    public interface MembershipService {

        /**
         * Sends both location and customer as query filters on one lookup.
         */
        @GET("/v1/memberships/")
        void listMemberships(@Query("location") int locationId,
                             @Query("customer") int customerId,
                             Callback<CustomerLocationResponse> callback);

        @GET("/v1/locations/{id}/members/")
        PresenceListResponse fetchMembers(@Path("id") int locationId);

        @DELETE("/v1/memberships/{id}/")
        void removeMembership(@Path("id") int membershipId, Callback<Void> callback);

        @GET("/v1/locations/{id}/membership/")
        void fetchMembership(@Path("id") int locationId, Callback<entities.Membership> callback);

        @PATCH("/v1/locations/{id}/members/{customer_id}/")
        void patchMembership(@Path("id") int locationId, @Path("customer_id") int customerId, @Body PresenceNotificationBody presenceNotificationBody, Callback<Void> callback);
    }

    /**
     * memberId is sent as the "location" filter of the lookup. Only the first returned membership
     * is deleted, and its id is parsed from its resourceUri.
     */
    public static void acceptMembership(final int memberId, int customerId, final Callback<Void> callback) {

        fetchMemberships(
                memberId,
                customerId,
                new Callback<CustomerLocationResponse>() {
                    @Override
                    public void success(CustomerLocationResponse memberships, Response response) {
                        // A non-200 status or an empty object list both end in
                        // callback.failure(null), so the caller's failure path must accept a null
                        // error. For example, status 200 with zero objects reports failure without
                        // sending any delete request.
                        if (response.getStatus() == 200 &&
                                memberships.objects.size() > 0) {
                            // The inner callback only relays, so the caller receives the delete's
                            // own response or RetrofitError.
                            deleteMembership(
                                    AppUtils.parseIdFromUri(memberships.objects.get(0).resourceUri),
                                    new Callback<Void>() {

                                        @Override
                                        public void success(Void aVoid, Response response) {
                                            callback.success(aVoid, response);
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            callback.failure(error);
                                        }
                                    });

                        } else {
                            callback.failure(null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed lookup is passed on unchanged, and no delete is attempted.
                        callback.failure(error);
                    }
                });
    }

    /** The location's membership (active or not) from the server. */
    public static void getMembership(int locationId, Callback<entities.Membership> callback) {
        RetroFitAdapterFactory.getAdapter(true).create(MembershipService.class).fetchMembership(locationId, callback);
    }

    public static void deleteMembership(int id, Callback<Void> callback) {

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(MembershipService.class).removeMembership(id, callback);
    }

    /**
     * Blocking. If the fetch throws RetrofitError nothing is written; otherwise the returned
     * response is the same object whose members were just saved.
     */
    public static PresenceListResponse loadMembers(Context context, int locationId) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        PresenceListResponse presence = adapter.create(MembershipService.class).fetchMembers(locationId);

        // Save members in database
        MembershipDatabaseService.saveMembers(context, locationId, presence.objects);

        return presence;
    }

    /**
     * The first argument is sent as the "location" query value.
     */
    public static void fetchMemberships(int memberId, int customerId, Callback<CustomerLocationResponse> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        adapter.create(MembershipApi.MembershipService.class).listMemberships(
                memberId,
                customerId,
                callback);
    }

    /**
     * Takes no callback. On success the posted event carries the same location, customer and flag
     * that were sent; on failure no event is posted.
     */
    public static void updateMembership(final Context context, final int locationId, final int customerId, final boolean notificationEnabled) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        MembershipService service = adapter.create(MembershipService.class);

        service.patchMembership(locationId, customerId, new PresenceNotificationBody(notificationEnabled), new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // post notification to bus
                EventBus.post(new MembershipUpdatedEvent(context, locationId, customerId, notificationEnabled));
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
