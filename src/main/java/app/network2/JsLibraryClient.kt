// The DraraTix ad SDK's HTTP client (app.network2.JsLibraryClient and its options), written for this build: the tree lacked it.
package app.network2

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Per-request settings that the SDK's JavaScript passes as JSON. */
data class ConnectionConfiguration(val followRedirect: Boolean = true, val readTimeout: Int = 30000, val connectTimeout: Int = 30000)

/**
 * Text that isn't a JSON object gives all defaults, and each missing key defaults on its own, so
 * {"readTimeout":5000} gives redirects followed, a 5000 ms read timeout and a 30000 ms connect
 * timeout.
 */
fun String.toConnectionConfiguration(): ConnectionConfiguration {
    val json = runCatching { JSONObject(this) }.getOrNull() ?: return ConnectionConfiguration()
    return ConnectionConfiguration(
        json.optBoolean("followRedirect", true),
        json.optInt("readTimeout", 30000),
        json.optInt("connectTimeout", 30000)
    )
}

/** Puts a header map as a JSON object of (first) values. */
fun JSONObject.putMap(name: String, map: Map<String, List<String>>): JSONObject =
    put(name, JSONObject().also { json -> map.forEach { (key, values) -> if (key != null) json.put(key, values.firstOrNull()) } })

data class JsRequestOptions(val timeout: Int = 30000, val method: String = "GET", val body: String? = null)

/** HTTP for the SDK: the JS network bridge, media and image downloads, error reports, script updates. */
interface JsLibraryClient {
    // reader runs while the connection is open and must consume the stream before it returns,
    // since the connection is closed afterwards.
    suspend fun <T> sendRequest(
        url: String,
        body: String?,
        method: String,
        connectionConfiguration: ConnectionConfiguration,
        reader: suspend (InputStream) -> T
    ): NetworkResult<T>

    suspend fun <T> request(url: String, reader: suspend (InputStream) -> T): NetworkResult<T> =
        sendRequest(url, null, "GET", ConnectionConfiguration(), reader)

    // The one timeout serves as both the read and the connect timeout; the body is read whole as
    // UTF-8 text.
    suspend fun fetch(url: String, options: JsRequestOptions = JsRequestOptions()): NetworkResult<String> =
        sendRequest(url, options.body, options.method, ConnectionConfiguration(readTimeout = options.timeout, connectTimeout = options.timeout)) {
            it.bufferedReader().use { reader -> reader.readText() }
        }
}

/** HttpURLConnection on the IO dispatcher. */
class DefaultJsLibraryClient : JsLibraryClient {
    override suspend fun <T> sendRequest(
        url: String,
        body: String?,
        method: String,
        connectionConfiguration: ConnectionConfiguration,
        reader: suspend (InputStream) -> T
    ): NetworkResult<T> = withContext(Dispatchers.IO) {
        val connection = try {
            URL(url).openConnection() as HttpURLConnection
        } catch (e: Exception) {
            // A URL that can't be parsed or opened is thrown to the caller, not returned as an
            // Error.
            throw IllegalArgumentException("Bad url $url", e)
        }
        try {
            connection.requestMethod = method
            connection.instanceFollowRedirects = connectionConfiguration.followRedirect
            connection.readTimeout = connectionConfiguration.readTimeout
            connection.connectTimeout = connectionConfiguration.connectTimeout
            if (body != null) {
                connection.doOutput = true
                // Kotlin's toByteArray encodes the body as UTF-8.
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading the code sends the request and waits for the response headers.
            val code = connection.responseCode
            // HTTP errors are still a Success carrying the code; their body comes from
            // errorStream, and an empty stream is used when there is none.
            val stream = if (code >= 400) connection.errorStream ?: "".byteInputStream() else connection.inputStream
            NetworkResult.Success(code, connection.headerFields, reader(stream))
        } catch (e: java.io.IOException) {
            // Timeouts, connection failures and IO errors inside reader become an Error with code
            // -1.
            NetworkResult.Error(-1, e.message ?: e.toString())
        } finally {
            // This runs on every outcome, after reader has finished.
            connection.disconnect()
        }
    }
}
