// Stand-in for the DraraTix ad SDK's app.network2.NetworkConnectionMonitor (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.network2

/** Watches the device's connectivity during an ad. */
interface NetworkConnectionMonitor
