package callbacks

/**
 * Reports either a finished load or a failure with a message string.
 */
interface StatusCallbacks {
    fun onLoaded()
    fun onError(message: String)

    /** The input was closed without an answer; nothing to do by default. */
    fun onDismissed() {}
}
