/*
 * Adds the consumer index, the last layer before SpscArrayQueue, and reads and writes it through
 * Unsafe at its field offset.
 */
package queue;

import unsafe.UnsafeAccess;

public abstract class ConsumerIndexed<E> extends ProducerLimitPad<E> {
    public static final long CONSUMER_INDEX = UnsafeAccess.fieldOffset(ConsumerIndexed.class, "consumerIndex");

    private volatile long consumerIndex;

    public ConsumerIndexed(final int capacity) {
        super(capacity);
    }

    @Override
    public final long consumerIndex() {
        return consumerIndex;
    }

    public final long lvConsumerIndex() {
        return UnsafeAccess.UNSAFE.getLong(this, CONSUMER_INDEX);
    }

    public final void soConsumerIndex(final long v) {
        // putOrderedLong is an ordered store, so earlier writes, such as poll's slot clear, become
        // visible no later than the new index.
        UnsafeAccess.UNSAFE.putOrderedLong(this, CONSUMER_INDEX, v);
    }
}
