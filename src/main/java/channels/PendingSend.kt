package channels

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.assert
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.Symbol

open class PendingSend<E>(
    @JvmField val element: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : SendNode() {
    override val pollResult: E get() = element

    // Resumes the waiting sender; null when the continuation could not be resumed
    override fun tryResumeSend(otherOp: oh.q.b_2?): Symbol? {
        // A null token means the continuation was already resumed or cancelled, so the send cannot
        // complete through this node.
        val token = cont.tryResume(Unit, otherOp?.desc) ?: return null
        assert { token === RESUME_TOKEN }
        // The select's prepare step is finished only after a successful tryResume.
        otherOp?.finishPrepare()
        return RESUME_TOKEN
    }

    /**
     * Only valid after tryResumeSend returned a non-null token.
     */
    override fun completeResumeSend() = cont.completeResume(RESUME_TOKEN)

    /**
     * The waiting sender resumes by throwing the closed channel's send exception.
     */
    override fun resumeSendClosed(closed: Closed<*>)  = cont.resumeWithException(closed.sendException)

    override fun toString(): String = "${classSimpleName(this)}@${hexAddress(this)}($pollResult)"
}
