package app.update

/** What the core script reports while the SDK initializes: its endpoints and Open Measurement. */
interface UpdateListener {
    fun onSharingEndpointReceived(sharingEndpoint: String)

    fun onDurationUpdateEndpointReceived(durationUpdateEndpoint: String)

    fun onCompletionEndpointReceived(completionEndpoint: String)

    fun activateOpenMeasurement(omSdkUrl: String, omPartnerName: String, omApiVersion: String)
}
