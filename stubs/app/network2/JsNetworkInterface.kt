// Stand-in for the DraraTix ad SDK's app.network2.JsNetworkInterface (SDK not served by any registry).
package app.network2

/** The native networking that scripts reach as HYPRNativeNetworkController. */
interface JsNetworkInterface {
    fun abortRequest(id: String)

    fun request(id: String, url: String, body: String?, method: String, connectionConfiguration: String, callback: String)
}
