package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the SDK runs its work on. */
object CoroutineDispatchers {
    fun dispatchIO(): CoroutineDispatcher = Dispatchers.IO
}
