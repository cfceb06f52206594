package app.login.viewmodel;

/**
 * ViewModel names for the Verify Signin Code View.
 */

public final class ViewModelNames {
    private ViewModelNames() {
        // Prevents instantiation
    }

    /**
     * Fully qualified class name of the verify sign-in view model.
     */
    public static String getViewModelClassName() {
        return "is.torratia.canary.fragments.login.mfa.VerifySignViewModel";
    }
}
