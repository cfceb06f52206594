package servicesinjector;

import is.torratia.canary.fragments.settings.manageservices.ManageServicesFragment;

/**
 * Injects ManageServicesFragment (the fragment component implements it; Hilt_ManageServicesFragment calls it on attach).
 */
public interface ManageServicesBinder {
    void bind(ManageServicesFragment manageServicesFragment);
}
