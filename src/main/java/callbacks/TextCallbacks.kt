/*
 * Listener that gets a search query, text on dismissal and a new name, all Strings.
 */
package callbacks

interface TextCallbacks {
    fun onSearch(query: String)
    fun onDismiss(text: String)
    fun onRename(name: String)
}
