/*
 * Declares the injection method for the CanaryApplication instance; AppComponent implements it.
 */
package help.navigation;

import is.torratia.canary.CanaryApplication;

public interface AppInjector
{
    void inject(CanaryApplication paramCanaryApplication);
}
