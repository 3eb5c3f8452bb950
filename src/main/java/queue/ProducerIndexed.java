package queue;

import unsafe.UnsafeAccess;

public abstract class ProducerIndexed<E> extends ArrayQueuePad<E> {
    public static final long PRODUCER_INDEX = UnsafeAccess.fieldOffset(ProducerIndexed.class, "producerIndex");
    private volatile long producerIndex;

    public ProducerIndexed(final int capacity) {
        super(capacity);
    }

    @Override
    public final long producerIndex() {
        return 0L;
    }

    public final boolean casProducerIndex() {
        // Succeeds only while the field still holds 0, setting it to 1.
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, PRODUCER_INDEX, 0L, 1L);
    }
}
