/*
 * Listener that receives a changed Int position through onPositionChanged.
 */
package callbacks

interface PositionCallback {
    fun onPositionChanged(position: Int)
}
