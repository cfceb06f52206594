package presentation

/**
 * View Model of the presentation layer of the SDK.
 */
interface PresentationViewModel : BindResultHolder {
    /**
     * Destroys its corresponding ViewModel in JS.
     */
    suspend fun destroy()

    /**
     * Evaluates the publish call without waiting; publishEventSuspend waits for the JS response.
     */
    fun publishEvent(eventName: String, eventProps: Map<String, Any?>?): Any?

    /**
     * The event properties default to null.
     */
    suspend fun publishEventSuspend(eventName: String, eventProps: Map<String, Any?>? = null): Any?
}
