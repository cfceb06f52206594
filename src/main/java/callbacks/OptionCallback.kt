package callbacks

/**
 * Reports the value (an option's key) that a row was tapped for.
 */
interface OptionCallback {
    fun onValue(index: Int)
}
