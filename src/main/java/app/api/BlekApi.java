/*
 * Looks up a Blek device by serial number through GET /v1/blek/ with a device_serial query
 * parameter, and delivers the BlekDevice asynchronously to a callback.
 */
package app.api;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.model.device.BlekDevice;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

public class BlekApi {

    public interface BlekService {
        @GET("/v1/blek/")
        void getBlek(@Query("device_serial") String serialNumber, Callback<BlekDevice> blekDeviceCallback);
    }

    /**
     * Builds its adapter from the caller's endpoint and access token, rather than the
     * getRestAdapter(true) form that fetchBlek uses.
     */
    public static void fetchBlekDevice(String serialNumber, String endpoint, String accessToken, Callback<BlekDevice> blekDeviceCallback) {
        RetroFitAdapterFactory.getRestAdapter(endpoint, accessToken).create(BlekService.class).getBlek(serialNumber, blekDeviceCallback);
    }

    public static void fetchBlek(String serialNumber, Callback<BlekDevice> blekDeviceCallback) {
        RestAdapter adapter = RetroFitAdapterFactory.getRestAdapter(true);

        adapter.create(BlekService.class).getBlek(serialNumber, blekDeviceCallback);
    }

}
