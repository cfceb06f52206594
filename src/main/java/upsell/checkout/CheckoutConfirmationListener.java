/*
 * Callback interface that is handed the CheckoutConfirmationDialog once it is ready.
 */
package upsell.checkout;

import is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationDialog;

public interface CheckoutConfirmationListener {
    public void onConfirmationReady(CheckoutConfirmationDialog checkoutConfirmationDialog);
}
