package ranges

/**
 * Represents a range of values (for example, numbers or comparable elements) that is closed on
 * both ends [[start]..[endInclusive]].
 */
interface ClosedRange<T : Comparable<T>> {
    /**
     * The start of the range.
     */
    val start: T
    /**
     * The end of the range, inclusive start..end
     */
    val endInclusive: T

    /**
     * Checks whether the specified [value] belongs to the range [start]..[endInclusive].
     */
    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty, that is, [start] is greater than [endInclusive].
     */
    fun isEmpty(): Boolean =
            start > endInclusive
}
