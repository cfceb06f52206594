// The DraraTix ad SDK's app.network2.JsNetworkInterface, written for this build: the tree lacked it.
package app.network2

/** The native networking that scripts reach as HYPRNativeNetworkController. */
interface JsNetworkInterface {
    fun abortRequest(id: String)

    fun request(id: String, url: String, body: String?, method: String, connectionConfiguration: String, callback: String)
}
