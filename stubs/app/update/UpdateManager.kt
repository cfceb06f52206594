// Stand-in for the DraraTix ad SDK's app.update.UpdateManager, the initialization check against the SDK's core script
// (SDK not served by any registry). Its protocol is not in the tree: the stand-in asks the script engine and reads its
// answer as JSON ({"status": "upgrade"|"rollback"|"initialize", ...}); no answer (no JavaScript engine runs here) is Failed.
package app.update

import app.script.ScriptEngine
import draratix.params.QueryParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Checks with the core script whether to initialize, upgrade or roll back. */
interface UpdateManager {
    suspend fun check(listener: UpdateListener, queryParameters: QueryParameters): UpdateStatus

    /** Tells the core script that an upgrade failed; it answers how to go on. */
    suspend fun notifyUser(message: String): UpdateStatus
}

class ScriptUpdateManager(private val engine: ScriptEngine) : UpdateManager {
    override suspend fun check(listener: UpdateListener, queryParameters: QueryParameters): UpdateStatus {
        engine.setGlobal(listener, "HYPRInitListener")
        // The VAST store hands out its ads on the main thread only.
        val parameters = withContext(Dispatchers.Main) { queryParameters.getParameters() }
        return read(engine.evaluateForResponse("HYPRInitializationController.initSDK($parameters)"))
    }

    override suspend fun notifyUser(message: String): UpdateStatus =
        read(engine.evaluateForResponse("HYPRInitializationController.javascriptUpgradeFailed(${JSONObject.quote(message)})"))

    private fun read(answer: Any?): UpdateStatus {
        val json = (answer as? String)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return UpdateStatus.Failed
        return when (json.optString("status")) {
            "upgrade" -> UpdateStatus.Upgrade(json.getString("url"), json.optLong("timeout", 30))
            "rollback" -> UpdateStatus.Rollback
            "initialize" -> UpdateStatus.Initialize(json.optJSONArray("placements")?.toString() ?: "[]")
            else -> UpdateStatus.Failed
        }
    }
}
