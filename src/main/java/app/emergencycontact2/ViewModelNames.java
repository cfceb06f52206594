/*
 * Returns one fixed, fully qualified view-model class name as a constant string.
 */
package app.emergencycontact2;

public final class ViewModelNames {
    private ViewModelNames() {}

    public static String getViewModelClassName() {
        return "is.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactViewModel";
    }
}
