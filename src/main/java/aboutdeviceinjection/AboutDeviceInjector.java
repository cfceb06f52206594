package aboutdeviceinjection;

import is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceFragment;

/**
 * Injects AboutDeviceFragment (the fragment component implements it; Hilt_AboutDeviceFragment calls it on attach).
 */
public interface AboutDeviceInjector {
    void injectAboutDevice(AboutDeviceFragment fragment);
}
