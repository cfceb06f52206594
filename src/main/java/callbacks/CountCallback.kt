/*
 * Listener that receives one Int count through onCount.
 */
package callbacks

interface CountCallback {
    fun onCount(count: Int)
}
