/*
 * Adds the producer index c, the next position offer() claims by compare-and-set.
 */
package util.queue;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class ProducerIndexQueue<E> extends PaddedRingQueue<E> {
    /**
     * The name "c" must match the field, or the updater fails at class initialization.
     */
    public static final AtomicLongFieldUpdater<ProducerIndexQueue> PRODUCER_INDEX_UPDATER =
            AtomicLongFieldUpdater.newUpdater(ProducerIndexQueue.class, "c");

    // producer index
    public volatile long c;

    public ProducerIndexQueue(int capacity) {
        super(capacity);
    }

    @Override
    public final long lvProducerIndex() {
        return this.c;
    }
}
