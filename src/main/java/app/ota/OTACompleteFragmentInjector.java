/*
 * Contract for supplying an OTACompleteFragment instance with its injected dependencies.
 */
package app.ota;

import is.torratia.canary.fragments.setup.otacomplete.OTACompleteFragment;

public interface OTACompleteFragmentInjector {
    void inject(OTACompleteFragment instance);
}
