package injectors;

import is.torratia.canary.fragments.setup.AddADeviceFragment;

/**
 * Implemented by the fragment component; Hilt_AddADeviceFragment calls it once on attach.
 */
public interface AddADeviceFragment_GeneratedInjector {
    void onAddDevice(AddADeviceFragment fragment);
}
