/*
 * Contract for supplying a VerifyCodeFragment instance with its injected dependencies.
 */
package app.injectors;

import is.torratia.canary.fragments.VerifyCodeFragment;

public interface VerifyCodeFragmentInjector {
    void inject(VerifyCodeFragment instance);
}
