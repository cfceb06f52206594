/*
 * Sends geofence events to the client-location resource, one at a time by POST or as a batch by
 * PATCH. If a single-event send fails, the event is posted to the EventBus. A successful batch
 * deletes each sent event through GeofenceDao. The other outcomes are ignored.
 * createClientLocation only packs its arguments into a GeofenceEvent and hands it to the
 * single-event path.
 */
package app.api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import java.util.Date;
import java.util.List;

import app.dialogs.EventBus;
import location.ClientLocationBatch;
import geofence.GeofenceEvent;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.PATCH;
import retrofit.http.POST;

import services.database.GeofenceDao;

public class ClientLocationApi {

    //Interface for building requests for the client location resource
    public interface ClientLocationService {
        //Sends a location to the server
        @POST("/v1/clientlocation/")
        void postLocation(@Body GeofenceEvent geofenceEvent, Callback<Void> callback);

        /**
         * Sends many events in one request, wrapped in a ClientLocationBatch.
         */
        @PATCH("/v1/clientlocation/")
        void patchLocation(@Body ClientLocationBatch batch, Callback<Void> callback);
    }

    /**
     * Create a client location and send it to the server
     */
    public static void createClientLocation(double latitude, double longitude,
            String trackingType, float accuracy, float speed, String locationId, Date eventDate,
            Date trackingExpiration, boolean inside, boolean active) {

        GeofenceEvent geofenceEvent = new GeofenceEvent(latitude, longitude, trackingType,
                accuracy, speed, locationId, eventDate, trackingExpiration, inside, active);

        sendClientLocation(geofenceEvent);
    }

    /**
     * The list must stay unchanged until the callback runs, because success iterates this same
     * list to delete events. Failure never calls GeofenceDao.delete, so local records are left as
     * they were.
     */
    public static void sendClientLocations(final List<GeofenceEvent> geofenceEvents) {
        RetroFitAdapterFactory.getRestAdapter(true).create(ClientLocationService.class).
                patchLocation(new ClientLocationBatch(geofenceEvents), new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {

                        for (GeofenceEvent g : geofenceEvents) {
                            GeofenceDao.delete(g);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }
    
    public static void sendClientLocation(final GeofenceEvent geofenceEvent) {
        RetroFitAdapterFactory.getRestAdapter(true)
                .create(ClientLocationService.class)
                .postLocation(geofenceEvent, new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Hands the unsent event to whatever listens on the bus instead of
                        // dropping it.
                        EventBus.post(geofenceEvent);
                    }
                });
    }
}
