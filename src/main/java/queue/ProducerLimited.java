/*
 * Holds the producer limit that offer checks before claiming an index; it starts at the capacity
 * argument and is updated with an ordered store.
 */
package queue;

import unsafe.UnsafeAccess;

public abstract class ProducerLimited<E> extends ProducerPad<E> {
    public static final long PRODUCER_LIMIT       = UnsafeAccess.fieldOffset(ProducerLimited.class, "producerLimit");
    public volatile     long producerLimit;

    public ProducerLimited(final int capacity) {
        super(capacity);
        producerLimit = capacity;
    }

    public final void soProducerLimit(final long newVal) {
        UnsafeAccess.UNSAFE.putOrderedLong(this, PRODUCER_LIMIT, newVal);
    }
}
