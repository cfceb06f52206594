package devicenaminginjection;

import is.torratia.canary.fragments.settings.devicename.DeviceNamingFragment;

/**
 * Injects DeviceNamingFragment (the fragment component implements it; Hilt_DeviceNamingFragment calls it on attach).
 */
public interface DeviceNamingInjector {
    void injectDeviceNaming(DeviceNamingFragment fragment);
}
