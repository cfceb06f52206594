/*
 * Registers push tokens with POST /v1/devicetokens/. The blocking variant sends a DeviceInfo built
 * from both the SNS token and the device token, and it discards the Response. The async variant
 * sends only the SNS token, in an SnsTokenBody whose first argument is false, and reports through
 * the callback.
 */
package app.api;

import retrofit.client.Response;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.device.DeviceInfo;
import app.device.SnsTokenBody;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.POST;

public class DeviceTokenApi {


    public interface DeviceTokenService {
        @POST("/v1/devicetokens/")
        void postDeviceToken(@Body SnsTokenBody tokenBody, Callback<Void> callback);

        @POST("/v1/devicetokens/")
        Response postDeviceTokenSync(@Body DeviceInfo deviceInfo);
    }

    public static void registerDeviceToken(String snsToken, String deviceToken) {
        DeviceTokenService deviceTokenService = RetroFitAdapterFactory.getRestAdapter(true).create(DeviceTokenService.class);
        deviceTokenService.postDeviceTokenSync(new DeviceInfo(snsToken, deviceToken));

    }
    public static void registerDeviceTokenAsync(String snsToken, Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getRestAdapter(true);
        SnsTokenBody tokenBody = new SnsTokenBody(false, snsToken);
        adapter.create(DeviceTokenService.class).postDeviceToken(tokenBody, callback);
    }
}
