package stores;

import java.util.ArrayList;
import java.util.List;

import app.api.models.Device;
import models.DeviceInfo;
import services.database.DeviceDatabase;

/** The devices of a location as stored on the phone, for the older screens. */
public class SettingsStore {

    public static List<DeviceInfo> getDevices(int locationId) {
        List<DeviceInfo> devices = new ArrayList<>();
        for (Device device : DeviceDatabase.getDevicesForLocation(locationId)) {
            devices.add(new DeviceInfo(device.deviceActivated));
        }
        return devices;
    }
}
