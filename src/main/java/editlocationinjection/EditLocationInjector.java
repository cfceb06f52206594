package editlocationinjection;

import is.torratia.canary.fragments.settings.editlocation.EditLocationFragment;

/**
 * Injects EditLocationFragment (the fragment component implements it; Hilt_EditLocationFragment calls it on attach).
 */
public interface EditLocationInjector {
    void injectEditLocation(EditLocationFragment fragment);
}
