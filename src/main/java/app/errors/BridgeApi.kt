package app.errors

import org.json.JSONObject

/**
 * Suspending bridge operations. Only requestPresentation produces a result, a PresentationResult
 * that is either Dismissed or a Failure carrying a code and a message.
 */
interface BridgeApi {
    suspend fun sendMessage(message: String)

    suspend fun layoutAchieved(value: String)

    suspend fun showMessage(message: String)

    suspend fun reportCallbackError(callback: String, functionName: String, error: String)

    suspend fun reportPlacementId(placementName: String)

    /** Reports to the duration-update endpoint the core script gave at initialization. */
    suspend fun reportDuration(endpoint: String)

    /** Reports to the completion endpoint the core script gave at initialization. */
    suspend fun reportCompletion(endpoint: String)

    suspend fun markAdElement(placeholderName: String, positionData: String)

    suspend fun runCallback(callback: String)

    suspend fun invokeMethod(method: String, args: JSONObject)

    suspend fun requestPresentation(callback: String, payload: String, clientID: String, token: String): PresentationResult

    // Called by the viewing-time reporter (viewing.timer) and the page tracking session (app.tracking).
    suspend fun reportViewingTime(viewingToken: String, viewingId: String, viewTime: String)

    suspend fun sendTrackingEvent(url: String, timings: JSONObject)
}
