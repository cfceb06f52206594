package app.dialogs

// Forwards to whichever implementation is currently set, so it can be swapped later
class LazyValue<T>(implementation: Lazy<T>): Lazy<T> {

    var implementation: Lazy<T> = implementation

    override val value: T
        get() = implementation.value

    /**
     * Answers for the current implementation, so it can change after a swap.
     */
    override fun isInitialized(): Boolean {
        return implementation.isInitialized()
    }
}
