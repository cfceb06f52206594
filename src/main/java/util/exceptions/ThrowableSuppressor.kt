package util.exceptions

import java.lang.reflect.Method
import kotlin.random.Random

internal open class ThrowableSuppressor {
    /**
     * Adds [exception] to the suppressed exceptions of [cause], calling
     * [Throwable.addSuppressed] through reflection when that method is available.
     */
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        // Does nothing when the lookup found no method; an exception thrown by the invoked method
        // arrives wrapped in InvocationTargetException.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Creates the default [Random].
     */
    open fun createDelegate(): Random = Random.Default

    /**
     * The lookup runs once, on first access to this object, and every call shares the result.
     */
    object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                // Matches only the overload taking exactly one Throwable, by name and parameter
                // type.
                it.name == "addSuppressed" &&
                    it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // getSuppressed is looked up as well, but its result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
