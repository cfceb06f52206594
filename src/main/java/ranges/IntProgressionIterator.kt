package ranges

/** An iterator over a sequence of values of type `Int`.  */
class IntProgressionIterator(start: Int, finalElement: Int, step: Int): IntIterator() {
    private val step: Int = step
    private val finalElement: Int = finalElement
    /**
     * Empty when start lies past finalElement in the step's direction, e.g. start 5, final 3, step
     * 1.
     */
    private var hasMore: Boolean = if (step > 0) start <= finalElement else start >= finalElement
    /**
     * When empty, next is finalElement, so the first nextInt() call throws.
     */
    private var next: Int = if (hasMore) start else finalElement

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean = hasMore

    /**
     * Returns the next element in the iteration.
     */
    override fun nextInt(): Int {
        val value = next
        // Stops on an exact match, so finalElement must be reachable from start by whole steps.
        if (value == finalElement) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        }
        else {
            next += step
        }
        return value
    }
}
