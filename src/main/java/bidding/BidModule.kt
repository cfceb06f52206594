package bidding

/** Header bidding: the SDK's version and session token for bid requests, and bid checks. */
interface BidModule {
    fun isBidValid(placementName: String, bidResponseData: String): Boolean

    fun getVersion(): String

    val sessionToken: String?
}
