package app.api;

import android.location.Location;

import data.location.AlarmRequest;
import data.location.AlarmStatus;
import data.location.AlarmUpdate;
import data.location.LocationPoint;
import data.location.NoonLightAlert;
import data.location.PinValidationRequest;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Static async wrappers. Every result arrives through the supplied Callback.
 */
public class SafetrekApi {

    /**
     * patchAlarm and patchAlarmLocation share one path and differ only in body type.
     */
    public interface SafetrekService {

        // create pin validation object
        @POST("/v1/safetrekpinvalidation/")
        void postPinValidation(@Body PinValidationRequest pinValidationRequest,
                               Callback<Void> callback);

        // fetch alarm state
        @GET("/v1/customers/{id}/safetrekalarm/")
        void fetchAlarmState(@Path("id") int customerId,
                             @Query("active") boolean active,
                             Callback<AlarmStatus> callback);

        // update the alarm status
        @PATCH("/v1/safetrekalarm/{id}/")
        void patchAlarm(@Path("id") int alarmId,
                        @Body AlarmUpdate alarmUpdate,
                        Callback<Void> callback);

        // create safetrek alarm
        @POST("/v1/customers/{id}/safetrekalarm/")
        void postAlarm(@Path("id") int customerId,
                       @Body AlarmRequest alarmRequest,
                       Callback<NoonLightAlert> callback);

        // update the location of an alarm
        @PATCH("/v1/safetrekalarm/{id}/")
        void patchAlarmLocation(@Path("id") int customerId,
                                @Body LocationPoint point,
                                Callback<Void> callback);

        // exchange the given tokens for a safetrek token
        @FormUrlEncoded
        @POST("/o/thirdparty/safetrek/access_token/")
        void postAccessToken(@Field("pin") String pin,
                             @Field("access_token") String accessToken,
                             @Field("refresh_token") String refreshToken,
                             Callback<Void> callback);

        // revokes the token
        @POST("/o/thirdparty/safetrek/revoke/")
        void revokeToken(Callback<Void> callback);
    }

    // make a request to validate a pin
    public static void createPinValidation(String pin, String userId, Callback<Void> callback) {
        // The pin and userId are sent together in one request body.
        PinValidationRequest request = new PinValidationRequest(pin, userId);

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(SafetrekService.class).postPinValidation(request, callback);
    }

    // make a request to create an alarm
    public static void createAlarm(int customerId, Location loc,
                                   Callback<NoonLightAlert> callback) {
        AlarmRequest request = new AlarmRequest(loc);

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(SafetrekService.class).postAlarm(customerId, request, callback);
    }

    // make a request to get the currently active alarm for a customer
    public static void fetchAlarmStatus(int customerId, Callback<AlarmStatus> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        // Always asks only for alarms with active = true.
        adapter.create(SafetrekService.class).fetchAlarmState(customerId, true, callback);
    }

    // make a request to update the location for a given alarm
    public static void updateAlarmLocation(int safetrekAlarm, Location loc, Callback<Void> callback) {
        LocationPoint point = new LocationPoint(loc);

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        // The alarm id is passed into a path parameter declared as customerId.
        adapter.create(SafetrekService.class).patchAlarmLocation(safetrekAlarm, point, callback);
    }

    // make a request to update the status for a given alarm
    public static void updateAlarm(int alarm, String status, Callback<Void> callback) {
        AlarmUpdate update = new AlarmUpdate(status);

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(SafetrekService.class).patchAlarm(alarm, update, callback);
    }

    // make a request to exchange the token for a safetrek token
    public static void acquireSafetrekToken(String pin, String accessToken, String refreshToken, Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        // Sent form-encoded as pin, access_token and refresh_token fields.
        adapter.create(SafetrekService.class).postAccessToken(pin, accessToken, refreshToken, callback);
    }

    // make a request to revoke the safetrek token
    public static void revokeSafetrekToken(Callback<Void> callback) {

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        // Sends a POST with no body.
        adapter.create(SafetrekService.class).revokeToken(callback);
    }
}
