/*
 * Listener that gets String values on submit, filter and change, plus a no-argument clear.
 */
package callbacks

interface SelectionCallbacks {
    fun onSubmit(value: String)
    fun onFilter(filter: String)
    fun onChange(value: String)
    fun onClear()
}
