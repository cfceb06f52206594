/*
 * Contract for supplying a MainNavigationFragment instance with its injected dependencies.
 */
package app.injectors;

import is.torratia.canary.fragments.MainNavigationFragment;

public interface MainNavigationFragmentInjector {
    void inject(MainNavigationFragment instance);
}
