/*
 * Listener that receives a single Int value through onValue.
 */
package callbacks

interface IntValueCallback {
    fun onValue(value: Int)
}
