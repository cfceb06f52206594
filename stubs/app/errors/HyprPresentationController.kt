// Stand-in for the DraraTix ad SDK's app.errors.HyprPresentationController, the PresentationEvents that
// PresentationControllerFactory hands out (SDK not served by any registry).
package app.errors

import app.script.ScriptEngine
import org.json.JSONObject

/** Reports one presentation's offer id, close reason and offer status to the JavaScript object [jsName]. */
class HyprPresentationController(
    private val jsEngine: ScriptEngine,
    private val distributorId: String,
    private val userId: String,
    private val offerType: String,
    private val jsName: String
) : PresentationEvents {
    override suspend fun reportOfferId(offerID: String) {
        jsEngine.execute("$jsName.setOfferId(${JSONObject.quote(offerID)});")
    }

    override suspend fun reportCloseReason(reason: CloseReason) {
        jsEngine.execute("$jsName.setClosedReason(${JSONObject.quote(reason.code)});")
    }

    override suspend fun reportOfferStatus(status: OfferStatus) {
        jsEngine.execute("$jsName.setOfferStatus(${JSONObject.quote(status.code)});")
    }
}
