/*
 * Contract for supplying a ModeFragment instance with its injected dependencies.
 */
package app.injectors;

import is.torratia.canary.fragments.ModeFragment;

public interface ModeFragmentInjector {
    void inject(ModeFragment instance);
}
