/*
 * Adds an undelivered-element callback to a pending send, passing the held element and the
 * continuation's context to onUndeliveredElement.
 */
package channels

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.internal.callUndeliveredElement

class PendingSendWithHandler<E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : PendingSend<E>(element, cont) {

    override fun callUndeliveredElement(){
        onUndeliveredElement.callUndeliveredElement(element, cont.context)
    }

    /**
     * The handler runs only after super.remove() returns true; a false result skips it.
     */
    override fun remove(): Boolean {
        if (!super.remove()) return false
        callUndeliveredElement()
        return true
    }
}
