/*
 * Request body that registers a device by serial number, with a location and a display name, under
 * the keys serial_number, location and name.
 */
package app.api.models;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistration {

    @SerializedName("serial_number")
    public String serialNumber;

    @SerializedName("location")
    public String location;

    @SerializedName("name")
    public String name;

    public DeviceRegistration(String serialNumber, String location, String name) {
        this.serialNumber = serialNumber;
        this.location = location;
        this.name = name;
    }
}
