/*
 * Declares a single injection hook that receives a location emergency contact fragment.
 */
package app.emergencycontact2;

import is.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactFragment;

public interface FragmentInjector {
    void inject(LocationEmergencyContactFragment fragment);
}
