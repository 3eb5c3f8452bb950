/*
 * Adds the producer index above ArrayQueuePad; offer advances it by compare-and-swap, and
 * QueueSizes reads it through producerIndex().
 */
package queue;

import unsafe.UnsafeAccess;

public abstract class ProducerIndexed<E> extends ArrayQueuePad<E> {
    /**
     * Offset of producerIndex, fixed at class load, which the Unsafe compare-and-swap targets.
     */
    public static final long PRODUCER_INDEX = UnsafeAccess.fieldOffset(ProducerIndexed.class, "producerIndex");
    private volatile long producerIndex;

    public ProducerIndexed(final int capacity) {
        super(capacity);
    }

    @Override
    public final long producerIndex() {
        return producerIndex;
    }

    public final boolean casProducerIndex(final long expect, final long newValue) {
        // Succeeds only while the field still holds expect, setting it to newValue.
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, PRODUCER_INDEX, expect, newValue);
    }
}
