// Stand-in for the DraraTix ad SDK's app.ads.utility.ConnectionInfo interface (SDK not served by any registry).
package app.ads.utility

/** The device's connection type as a short label for ad requests ("wifi", "4g", ... or "Undetermined"). */
interface ConnectionInfo {
    fun getConnectionType(): String
}
