/*
 * A closed Char range with step 1 over a CharProgression, whose start and end read the
 * progression's first and last.
 */
package app.util.range

/**
 * A range of [Char] values.
 */
class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {
    override val start: Char get() = first
    override val endInclusive: Char get() = last

    /**
     * Empty when first exceeds last, as in EMPTY, which is built from 1 and 0.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds. Otherwise both bounds must match.
     */
    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Returns -1 for every empty range, in line with equals. Otherwise 'a'..'c' gives 31*97+99 =
     * 3106.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.code + last.code)
    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
