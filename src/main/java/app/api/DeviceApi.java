/*
 * Wraps the device endpoints: registration, renaming, deletion, arm commands, per-device and
 * per-mode settings, masks, watch-live sessions and per-location device lists. Many endpoints are
 * addressed by a server-provided resource URI that callers pass with its leading slash. The
 * helpers drop its first character and send the rest through an unencoded path parameter. Several
 * helpers keep DeviceDatabase in step with the server: fetchModeSettings and fetchDeviceSettings
 * store what they read. Renames, settings updates and mask updates write locally only after the
 * server reports success, then pass the result on to the caller's callback. Blocking helpers throw
 * RetrofitError on failure.
 */
package app.api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.api.models.ActivationRequest;
import app.api.models.Device;
import app.api.models.DeviceCommand;
import app.api.models.DeviceModeSettings;
import app.api.models.DeviceModeSettingsPayload;
import app.api.models.DeviceRegistration;
import app.api.models.DeviceSettings;
import app.api.models.DeviceSettingsUpdate;
import app.api.models.NameRequest;
import app.api.models.PagedResponse;
import app.dialogs.EventBus;
import app.model.device.WatchLiveSession;

import app.api.models.DeviceMask;
import app.api.models.DeviceMasksResponse;
import ci.DeviceListResponse;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import services.database.DeviceDatabase;
import event.DeviceModeEvent;

public class DeviceApi {

    public interface DeviceService {
        /**
         * resource_uri is inserted with encode = false, so "v1/devices/5/" keeps its slashes
         * instead of becoming %2F. The template already supplies the leading slash, which is why
         * callers strip theirs.
         */
        @PATCH("/{resource_uri}")
        void patchResourceBody(@Path(value = "resource_uri", encode = false) String resourceUri, @Body ActivationRequest activationRequest, Callback<Device> deviceCallback);

        @PATCH("/{resource_uri}")
        void patchResourceSettingsBody(@Path(value = "resource_uri", encode = false) String resourceUri, @Body DeviceSettingsUpdate deviceSettingsUpdate, Callback<Void> callback);

        /**
         * Mode settings are addressed by numeric id rather than by resource URI.
         */
        @PATCH("/v1/modesettings/{id}/")
        void patchModeSettings(@Path("id") long modeId, @Body DeviceModeSettingsPayload modeSettings, Callback<Void> callback);

        @PATCH("/{resource_uri}")
        void patchResourceSettings(@Path(value = "resource_uri", encode = false) String resourceUri, @Body NameRequest nameRequest, Callback<Void> callback);

        @GET("/{resource_uri}")
        void getResource(@Path(value = "resource_uri", encode = false) String resourceUri, Callback<Device> deviceCallback);

        @DELETE("/{resource_uri}")
        void deleteResource(@Path(value = "resource_uri", encode = false) String resourceUri, Callback<Void> deviceCallback);

        @GET("/v1/masks/")
        DeviceMasksResponse getMasks(@Query("device") String deviceUUID);

        @GET("/v1/masks/")
        void getMasksAsync(@Query("device") String deviceUUID, Callback<DeviceMasksResponse> deviceMasksResponse);

        @PATCH("/v1/masks/")
        void patchMasks(@Body DeviceMasksResponse deviceMasksResponse, Callback<Void> maskCallback);

        @GET("/v1/devices/{uuid}/modesettings/")
        PagedResponse getModeSettings(@Path("uuid") String deviceUUID);

        @GET("/v1/watchlivesession/")
        WatchLiveSession getWatchLiveSession(@Query("device_uuid") String deviceUUID);

        @POST("/v1/devices/")
        void postDevice(@Body DeviceRegistration deviceRegistration, Callback<Device> callback);

        /**
         * encode = false here too, so the uuid goes into the path exactly as given.
         */
        @PATCH("/v1/devices/{uuid}/")
        Device patchDevice(@Path(value="uuid", encode = false) String uuid, @Body NameRequest name);

        @POST("/v1/commands/")
        void postCommand(@Body DeviceCommand command, Callback<Void> callback);

        @GET("/v1/devicesettings/{id}/")
        DeviceSettings getDeviceSettings(@Path("id") int id);

        @GET("/v1/devices/")
        DeviceListResponse getDevices(@Query("location") int locationId);
    }

    /**
     * Blocks: the devices of one location as the server has them now (APIIntentServiceModeCheck).
     */
    public static DeviceListResponse fetchDevices(int locationId) {
        return RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).getDevices(locationId);
    }

    /**
     * resourceUri must be non-null and non-empty, since substring(1) throws on "". For example,
     * "/v1/devices/12/" becomes "v1/devices/12/", which the "/{resource_uri}" template turns back
     * into "/v1/devices/12/".
     */
    public static void patchResource(String resourceUri, String status, String password, Callback<Device> deviceCallback) {
        ActivationRequest activationRequest = new ActivationRequest(status, password);
        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).patchResourceBody(resourceUri.substring(1), activationRequest, deviceCallback);
    }

    public static void saveDevice(final Context context, DeviceModeSettings deviceModeSettings) {
        // Passing null makes saveDeviceWithCallback skip every caller callback, so on success only
        // the DeviceModeEvent is posted.
        saveDeviceWithCallback(context, deviceModeSettings, null);
    }

    public static void saveDeviceWithCallback(final Context context, final DeviceModeSettings deviceModeSettings, final Callback<Void> callback) {
        DeviceService deviceService = RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class);
        DeviceModeSettingsPayload payload = new DeviceModeSettingsPayload(deviceModeSettings);

        // The settings' id selects the URL, while the payload carries their contents.
        deviceService.patchModeSettings(deviceModeSettings.getId(), payload, new Callback<Void>() {
            @Override
            public void success(Void v, Response response) {
                // The event is posted only on success and before the caller's callback runs;
                // failure posts nothing.
                EventBus.post(new DeviceModeEvent(deviceModeSettings, context));

                if (callback != null) {
                    callback.success(v, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.failure(error);
                }
            }
        });
    }

    /**
     * Blocks and returns the renamed Device as the server sends it back; the local database is not
     * touched here.
     */
    public static Device updateDevice(final String uuid, final String newName) {
        NameRequest nameRequest = new NameRequest(newName);

        return RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).patchDevice(uuid, nameRequest);
    }

    public static void updateDeviceResource(final String resourceUri, final int id, final String newName, final Callback<Void> callback) {
        NameRequest nameRequest = new NameRequest(newName);

        // Unlike updateDevice, this addresses the device by resource URI and also renames the
        // local record.
        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).patchResourceSettings(resourceUri.substring(1), nameRequest, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // The int id is turned into a string for the local rename, so 42 becomes "42", and
                // the rename happens before the caller is told. callback must be non-null, because
                // both branches call it without a check.
                DeviceDatabase.renameDevice(id+"", newName);
                callback.success(aVoid, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    /**
     * Fire-and-forget form of updateDeviceSettings. On success DeviceDatabase.saveDeviceSettings
     * runs twice, once inside updateDeviceSettings and once here. Failures are not reported.
     */
    public static void applyDeviceSettings(final Context context, final DeviceSettings deviceSettings) {
        updateDeviceSettings(context, deviceSettings, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                DeviceDatabase.saveDeviceSettings(context, deviceSettings);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public static void updateDeviceSettings(final Context context, final  DeviceSettings deviceSettings, final Callback<Void> callback) {
        DeviceService deviceService = RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class);
        DeviceSettingsUpdate deviceSettingsUpdate = new DeviceSettingsUpdate(deviceSettings);

        // deviceSettings.resourceUri must start with the character to drop, as in
        // "/v1/devicesettings/3/".
        deviceService.patchResourceSettingsBody(deviceSettings.resourceUri.substring(1), deviceSettingsUpdate, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // The local copy is saved only after the server accepts the update, and only then
                // is the optional callback told.
                DeviceDatabase.saveDeviceSettings(context, deviceSettings);

                if (callback != null) {
                    callback.success(aVoid, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.failure(error);
                }
            }
        });
    }

    /**
     * Arming sends action "on" and disarming sends "off". Both outcomes of the POST are ignored,
     * so the caller gets no result.
     */
    public static void sendCommand(String deviceUuid, boolean isArm) {
        String action;
        if (isArm) {
            action = "on";
        } else {
            action = "off";
        }
        DeviceCommand command = new DeviceCommand(action, deviceUuid);

        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).postCommand(command, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    /**
     * The wrapper only forwards to the caller's callback, so callback must not be null.
     */
    public static void createDevice(String serial, String deviceType, String location, final Callback<Device> callback) {
        DeviceRegistration registration = new DeviceRegistration(serial, deviceType, location);
        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).postDevice(registration, new Callback<Device>() {
            @Override
            public void success(Device device, Response response) {
                callback.success(device, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    public static void deleteDevice(Device device, Callback<Void> callback) {
        // Uses the device's own resourceUri with its first character dropped, like the other
        // resource-URI helpers.
        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).deleteResource(device.resourceUri.substring(1), callback);
    }

    public static void fetchDevice(String resourceUri, Callback<Device> callback) {
        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).getResource(resourceUri.substring(1), callback);
    }

    public static DeviceMasksResponse fetchDeviceMasks(int deviceId) {
        // The int id is sent as the string device query parameter, so 7 is sent as "7".
        DeviceMasksResponse deviceMasksResponse = RetroFitAdapterFactory.getRestAdapter(true)
                .create(DeviceService.class).getMasks(deviceId+"");

        // When the first mask object exists but its item list is empty, the response is replaced
        // by a newly constructed DeviceMasksResponse. For example, a single mask with items = []
        // returns the fresh object. Items = null or a non-empty list keeps the server's response.
        // Only the first object is checked.
        if (deviceMasksResponse != null && deviceMasksResponse.objects != null
                && deviceMasksResponse.objects.size() >= 1 && deviceMasksResponse.objects
                .get(0).items != null && deviceMasksResponse.objects.get(0).items.size() == 0) {
            deviceMasksResponse = new DeviceMasksResponse();
        }

        return deviceMasksResponse;
    }

    public static void fetchMasks(int deviceId, final Callback<DeviceMasksResponse> callback) {
        // Forwards both outcomes unchanged, so callback must be non-null.
        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).getMasksAsync(deviceId + "", new Callback<DeviceMasksResponse>() {
            @Override
            public void success(DeviceMasksResponse deviceMasksResponse, Response response) {
                callback.success(deviceMasksResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    /**
     * Blocks, then passes the page's objects list to DeviceDatabase before returning the page.
     */
    public static PagedResponse fetchModeSettings(Context context, String uuid) {
        PagedResponse pagedResponse = RetroFitAdapterFactory.getRestAdapter(true)
                .create(DeviceService.class).getModeSettings(uuid);

        // Reached only when the request succeeded, because a failed blocking call throws before
        // this line.
        DeviceDatabase.insertModeSettingsList(context, pagedResponse.objects);

        return pagedResponse;
    }

    public static DeviceSettings fetchDeviceSettings(int id) {
        DeviceSettings settings = RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).getDeviceSettings(id);

        // The settings are stored locally before they are returned.
        DeviceDatabase.insertDeviceSettings(settings);

        return settings;
    }

    /**
     * Blocks until the server returns the watch-live session for the device uuid.
     */
    public static WatchLiveSession watchLiveSession(String uuid) {
        return RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).getWatchLiveSession(uuid);
    }

    public static void updateMasks(final Context context, final String uuid, final DeviceMasksResponse deviceMasksResponse, final Callback<Void> maskCallback) {

        // A single mask with null or empty items is enough to set the flag, and the loop stops
        // there. For example, masks holding 3, 0 and 5 items set it at the second mask.
        boolean mDeleteAllMasks = false;
        for (DeviceMask mask : deviceMasksResponse.objects) {
            if (mask.items == null || mask.items.size() == 0) {
                mDeleteAllMasks = true;
                break;
            }
        }
        // The copy exists because the anonymous callback can capture only effectively final
        // variables.
        final boolean finalDeleteAllMasks = mDeleteAllMasks;

        RetroFitAdapterFactory.getRestAdapter(true).create(DeviceService.class).patchMasks(deviceMasksResponse, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // When the flag is set, a newly constructed DeviceMasksResponse is stored for uuid
                // instead of the list just sent; otherwise the sent list is stored.
                DeviceDatabase.insertDeviceMasks(context, finalDeleteAllMasks ? new DeviceMasksResponse() : deviceMasksResponse, uuid);
                
                // Runs after the database write; maskCallback must be non-null.
                maskCallback.success(aVoid, response);
            }

            @Override
            public void failure(RetrofitError error) {
                maskCallback.failure(error);
            }
        });
    }
}
