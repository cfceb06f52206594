/*
 * Noninstantiable holder of the OTA-complete view model's class name string.
 */
package app.ota;

public final class OtaCompleteViewModelNames {
    private OtaCompleteViewModelNames() {};

    public static String getClassName() {
        return "is.torratia.canary.fragments.setup.otacomplete.OTACompleteViewModel";
    }
}
