/*
 * Listener that receives a selected Int index through onIndexSelected.
 */
package callbacks

interface IndexCallback {
    fun onIndexSelected(index: Int)
}
