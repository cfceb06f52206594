package callbacks

/**
 * Reports the value (an option's key) that a row was tapped for.
 */
interface ValueCallback2 {
    fun onValue(index: Int)
}
