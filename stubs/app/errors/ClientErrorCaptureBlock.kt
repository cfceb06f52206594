// Stand-in for the DraraTix ad SDK's error-capture coroutine body (app.errors.ClientErrorCaptureBlock, which
// ClientErrorController launches; SDK not served by any registry).
package app.errors

import app.network2.ConnectionConfiguration
import app.network2.NetworkResult
import com.draratix.android.sdk.utility.DraraTixLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * POSTs one client error capture (the controller's query parameters plus error_type, error_message
 * and severity) to the controller's endpoint, trying up to 1 + retries times until a 2xx answer.
 */
class ClientErrorCaptureBlock(
    private val errorType: String,
    private val errorMessage: String,
    private val severity: Int,
    private val controller: ClientErrorController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = JSONObject(controller.queryParams.getParameters().toString())
            .put("error_type", errorType)
            .put("error_message", errorMessage)
            .put("severity", severity)
            .toString()
        repeat(controller.retries + 1) {
            val result = try {
                controller.networkController.sendRequest(controller.errorReportingEndpoint, body, "POST", ConnectionConfiguration()) { it.close() }
            } catch (e: IllegalArgumentException) {
                DraraTixLog.e("Error reporting endpoint rejected: ${e.message}")
                return
            }
            if (result is NetworkResult.Success && result.isSuccessful) {
                return
            }
        }
        DraraTixLog.e("Client error capture not delivered: $errorType")
    }
}
