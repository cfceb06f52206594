/*
 * Single-method listener that receives a no-argument action notification.
 */
package callbacks

interface ActionCallback {
    fun onAction()
}
