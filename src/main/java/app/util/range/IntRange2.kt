/*
 * A closed Int range with step 1 over IntProgression, adding a bounds check for membership and
 * value-based equality.
 */
package app.util.range

/**
 * A range of values of type `Int`.
 */
class IntRange2(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    /**
     * Both ends count, so 1..3 contains 1, 2 and 3 but not 4. An empty range contains nothing.
     */
    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal, such as 1..0 and 5..2. Otherwise first and last must both
     * match.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange2 && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Empty ranges share -1. Otherwise 1..3 gives 31*1+3 = 34, and large values wrap in Int
     * arithmetic.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)
    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange2 = IntRange2(1, 0)
    }
}
