/*
 * Listener for a refresh request, a page change with its Int page, and completion.
 */
package callbacks

interface RefreshCallbacks {
    fun onRefresh()
    fun onPageChanged(page: Int)
    fun onDone()
}
