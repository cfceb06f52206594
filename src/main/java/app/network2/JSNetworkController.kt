/*
 * Exposes native HTTP requests to scripts. Building the controller registers it as a script
 * global. Each request launches a coroutine on the IO dispatcher that calls the library client,
 * reads the body as text and calls a named script function with a JSON result. Jobs are kept by
 * request id in a synchronized map, since script calls and finishing coroutines can reach it from
 * different threads. A finished or aborted id stays in the map with a null job.
 */
package app.network2

import app.io.readText
import app.script.ScriptEngine
import com.draratix.android.sdk.annotation.RetainMethodSignature
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Collections

class JSNetworkController(
        val networkController: JsLibraryClient,
        val jsEngine: ScriptEngine,
        val coroutineScope: CoroutineScope,
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : JsNetworkInterface {

    private val pendingRequests: MutableMap<String, Job?> = Collections.synchronizedMap(mutableMapOf<String, Job?>())
    init {
        // Scripts reach request and abortRequest through this global name, so it has to match what
        // the script side calls.
        jsEngine.setGlobal(this, "HYPRNativeNetworkController")
    }

    @RetainMethodSignature
    override fun abortRequest(id: String) {
        pendingRequests[id]?.cancel()
        pendingRequests[id] = null
    }

    @RetainMethodSignature
    override fun request(id: String, url: String, body: String?, method: String, connectionConfiguration: String, callback: String) {
         pendingRequests[id] = coroutineScope.launch(ioDispatcher) {
            try {
                DraraTixLog.d("Network request $id to $url with method $method")
                val result = networkController.sendRequest(url, body, method, connectionConfiguration.toConnectionConfiguration()) { stream ->
                    stream.use { inputStream ->
                        inputStream.readText()
                    }
                }

                when (result) {
                    is NetworkResult.Success -> {
                        DraraTixLog.d("Network response returned with ${result.body}")
                        val response = JSONObject().apply {
                            putMap("headers", result.headers)
                            put("code", result.code)
                            put("body", result.body)
                        }

                        // The callback is invoked by name, with the id as a quoted string and the
                        // JSON as an object literal; callback onDone with id 7 gives onDone('7',
                        // {"code":200,...});.
                        jsEngine.execute("$callback('$id', $response);")
                    }

                    is NetworkResult.Error -> {
                        val response = JSONObject().apply {
                            put("code", result.code)
                            put("error", result.error)
                        }
                        jsEngine.execute("$callback('$id', $response);")
                    }
                }
            } catch (ex: IllegalArgumentException) {
                DraraTixLog.e("Error making request to url: ${ex.message}")
                val response = JSONObject().apply {
                    put("code", -1)
                    put("error", "Exception making network request")
                }

                jsEngine.execute("$callback('$id', $response);")
            }
            pendingRequests[id] = null
        }
    }
}
