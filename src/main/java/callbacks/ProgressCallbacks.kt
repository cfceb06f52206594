/*
 * Listener that receives elapsed Int progress values and a value-free completion signal.
 */
package callbacks

interface ProgressCallbacks {
    fun onProgress(elapsed: Int)
    fun onComplete()
}
