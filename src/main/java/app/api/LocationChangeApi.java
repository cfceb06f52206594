/*
 * Reports a change of position for a location by POSTing one LocationChangeRequest to
 * "/v1/locationchanges/". The request is built from the location URI, the coordinates and a
 * new-location flag. The call is asynchronous, its result goes only to the caller's Callback, and
 * nothing is stored locally.
 */
package app.api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import locationchange.LocationChangeRequest;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.POST;

public class LocationChangeApi {

    public interface LocationChangeService {
        @POST("/v1/locationchanges/")
        void postLocationChange(@Body LocationChangeRequest locationChangeRequest,
                                Callback<Void> callback);
    }

    public static void submitLocationChange(String locationUri, double latitude, double longitude,
                                            boolean isNewLocation, Callback<Void> callback) {

        LocationChangeRequest locationChangeRequest = new LocationChangeRequest(
                locationUri,
                latitude,
                longitude,
                isNewLocation
        );

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(LocationChangeService.class).postLocationChange(
                locationChangeRequest,
                callback);
    }
}
