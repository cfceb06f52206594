// Stand-in for the DraraTix ad SDK's registry.AdNetworkRegistry (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package registry

/** The mediated ad networks and their bid tokens. */
interface AdNetworkRegistry
