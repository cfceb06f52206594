// Stand-in for the DraraTix ad SDK's app.errors.BridgeApiImpl, the bridge between its views and its ad server (SDK not
// served by any registry). Tracking events and endpoint reports are POSTed as JSON with the base parameters; what the
// ad server's JavaScript would do with messages, callbacks and presentation requests is not in the tree, so those go to
// the script engine as calls on HYPRBridge (no JavaScript engine runs here) and presentation requests are dismissed.
package app.errors

import app.network2.ConnectionConfiguration
import app.network2.JsLibraryClient
import app.script.ScriptEngine
import com.draratix.android.sdk.assert_.ThreadAssert
import draratix.params.AdCacheRecord
import org.json.JSONObject

class BridgeApiImpl(
    private val jsEngine: ScriptEngine,
    private val distributorId: String,
    private val userId: String,
    private val baseParameters: AdCacheRecord,
    private val clientErrorController: ErrorReporter,
    private val networkController: JsLibraryClient,
    private val threadAssert: ThreadAssert
) : BridgeApi {

    private suspend fun post(url: String, body: JSONObject) {
        val params = baseParameters.getParameters().put("distributor_id", distributorId).put("user_id", userId)
        body.keys().forEach { params.put(it, body.get(it)) }
        try {
            networkController.sendRequest(url, params.toString(), "POST", ConnectionConfiguration()) { }
        } catch (e: IllegalArgumentException) {
            clientErrorController.reportError(com.draratix.android.sdk.utility.DraraTixErrorType.HYPRErrorTypeSDKInternalError, "Bad endpoint $url", 4)
        }
    }

    private suspend fun script(call: String, vararg args: String) =
        jsEngine.execute("HYPRBridge.$call(${args.joinToString(",") { JSONObject.quote(it) }})")

    override suspend fun sendMessage(message: String) = script("sendMessage", message)

    override suspend fun layoutAchieved(value: String) = script("layoutAchieved", value)

    override suspend fun showMessage(message: String) = script("showMessage", message)

    override suspend fun reportCallbackError(callback: String, functionName: String, error: String) {
        clientErrorController.reportError(com.draratix.android.sdk.utility.DraraTixErrorType.HYPRErrorTypeSDKInternalError, "$callback.$functionName: $error", 3)
    }

    override suspend fun reportPlacementId(placementName: String) = post(placementName, JSONObject())

    override suspend fun reportDuration(endpoint: String) = post(endpoint, JSONObject())

    override suspend fun reportCompletion(endpoint: String) = post(endpoint, JSONObject())

    override suspend fun markAdElement(placeholderName: String, positionData: String) = script("markAdElement", placeholderName, positionData)

    override suspend fun runCallback(callback: String) = jsEngine.execute(callback)

    override suspend fun invokeMethod(method: String, args: JSONObject) = jsEngine.execute("HYPRBridge.$method($args)")

    override suspend fun requestPresentation(callback: String, payload: String, clientID: String, token: String): PresentationResult =
        PresentationResult.Dismissed.INSTANCE

    override suspend fun reportViewingTime(viewingToken: String, viewingId: String, viewTime: String) =
        script("reportViewingTime", viewingToken, viewingId, viewTime)

    override suspend fun sendTrackingEvent(url: String, timings: JSONObject) = post(url, timings)
}
