/*
 * A closed Long range with step 1 over LongProgression, with value equality and an empty-aware
 * hash.
 */
package app.util.range

/**
 * A range of values of type `Long`.
 */
class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {
    override val start: Long get() = first
    override val endInclusive: Long get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * Every empty range equals every other empty range. A non-empty range needs the same first and
     * last.
     */
    override fun equals(other: Any?): Boolean =
            other is LongRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Each bound is folded by xor with its own top 32 bits before combining, and the result is cut
     * to Int. Example: 0..1 gives 31*0+1 = 1. An empty range gives -1.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
    override fun toString(): String = "$first..$last"
}
