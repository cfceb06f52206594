// Stand-in for the DraraTix ad SDK's registry.AdNetworkRegistry (SDK not served by any registry): no mediated network
// is registered, so no bid is valid and there is no session token.
package registry

import bidding.BidModule

/** The mediated ad networks and their bid tokens. */
interface AdNetworkRegistry : BidModule

class EmptyAdNetworkRegistry(private val version: String) : AdNetworkRegistry {
    override fun isBidValid(placementName: String, bidResponseData: String): Boolean = false

    override fun getVersion(): String = version

    override val sessionToken: String? = null
}
