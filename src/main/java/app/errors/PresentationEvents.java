package app.errors;

import ng.u;

/**
 * Suspending reporters for an ad presentation's offer ID, close reason and status.
 */
public interface PresentationEvents {
    Object reportOfferId(String offerID, qg.d<? super u> continuation);

    Object reportCloseReason(CloseReason reason, qg.d<? super u> continuation);

    Object reportOfferStatus(OfferStatus status, qg.d<? super u> continuation);
}
