/*
 * Listener that reports its result as a CardType value.
 */
package callbacks

import `is`.torratia.canary.util.CardType

interface ResultCallback {
    fun onResult(type: CardType)
}
