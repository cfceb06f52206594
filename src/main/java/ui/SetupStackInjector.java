package ui;

import is.torratia.canary.ui.SetupFragmentStackActivity;

/** Hilt's generated injector for SetupFragmentStackActivity (its activity component implements it). */
public interface SetupStackInjector {
    void injectSetupStack(SetupFragmentStackActivity activity);
}
