package app.errors;

import kotlin.Unit;

/**
 * Suspending reporters for an ad presentation's offer ID, close reason and status.
 */
public interface PresentationEvents {
    Object reportOfferId(String offerID, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object reportCloseReason(CloseReason reason, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object reportOfferStatus(OfferStatus status, kotlin.coroutines.Continuation<? super Unit> continuation);
}
