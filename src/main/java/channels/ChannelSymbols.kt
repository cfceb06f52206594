/*
 * Holds named Symbol markers that channel code can return in place of an element to signal an
 * outcome; @JvmField makes each a plain static field for Java callers.
 */
package channels

import kotlinx.coroutines.internal.Symbol

object ChannelSymbols {
    @JvmField val EMPTY: Symbol = Symbol("EMPTY")
    @JvmField val OFFER_SUCCESS: Symbol = Symbol("OFFER_SUCCESS")
    @JvmField val OFFER_FAILED: Symbol = Symbol("OFFER_FAILED")
    @JvmField val POLL_FAILED: Symbol = Symbol("POLL_FAILED")
    @JvmField val ENQUEUE_FAILED: Symbol = Symbol("ENQUEUE_FAILED")
    @JvmField val ON_CLOSE_HANDLER_INVOKED: Symbol = Symbol("ON_CLOSE_HANDLER_INVOKED")

}
