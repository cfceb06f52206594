/*
 * Listener with separate value-free notifications for enabling and for disabling.
 */
package callbacks

interface ToggleCallbacks {
    fun onEnabled()
    fun onDisabled()
}
