/*
 * Suspending reports about one offer; each takes a single value and returns nothing.
 */
package app.errors

interface PresentationEvents {
    suspend fun reportOfferId(offerID: String)

    suspend fun reportCloseReason(reason: CloseReason)

    suspend fun reportOfferStatus(status: OfferStatus)
}
