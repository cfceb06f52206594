/*
 * Single-method listener that receives a no-argument tick notification.
 */
package callbacks

interface TickCallback {
    fun onTick()
}
