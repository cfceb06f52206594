/*
 * Int interval with step 1 whose equality, hashing and containment use only its first and last
 * bounds.
 */
package ranges

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) :
        IntProgression(start, endInclusive, 1),
        ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        // Any two empty ranges are equal whatever their bounds, so 5..1 equals 1..0.
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    /**
     * Every empty range hashes to -1, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    override operator fun contains(value: Int): Boolean {
        return first <= value && value <= last
    }


    companion object {
        val EMPTY = IntRange(1, 0)
    }
}
