// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.utility.DraraTixProperties (SDK not served by any registry).
package com.draratix.android.sdk.utility

object DraraTixProperties {
    /** The ad server's base URL; the host (or a test) points it at its ad server. */
    @JvmStatic
    var baseUrl: String = "http://127.0.0.1:8090"
}
