/*
 * Request body for a device command; command_name defaults to "siren", and the constructor stores
 * its first argument as command_args and its second as device.
 */
package app.api.models;

import com.google.gson.annotations.SerializedName;

public class DeviceCommand {

    @SerializedName("device")
    public String device;

    @SerializedName("command_name")
    public String commandName = "siren";

    @SerializedName("command_args")
    public String commandArgs;

    public DeviceCommand(String action, String device) {
        this.device = device;
        commandArgs = action;
    }
}
