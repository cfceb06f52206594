/*
 * Holds the fully qualified checkout confirmation view-model class name; the private constructor
 * blocks instances.
 */
package upsell.checkout;

public final class ViewModelClassNames {
    private ViewModelClassNames() {
    }

    public static String viewModelClassName() {
        return "is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationViewModel";
    }
}
