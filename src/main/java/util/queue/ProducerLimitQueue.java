/*
 * Holds in e how far offer() may advance before rereading the consumer index.
 */
package util.queue;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class ProducerLimitQueue<E> extends PaddedProducerQueue<E> {
    public static final AtomicLongFieldUpdater<ProducerLimitQueue> PRODUCER_LIMIT_UPDATER =
            AtomicLongFieldUpdater.newUpdater(ProducerLimitQueue.class, "e");

    // producer limit
    public volatile long e;

    public ProducerLimitQueue(int capacity) {
        super(capacity);
        // Starts at the capacity argument itself; offer() later recomputes it as consumer index +
        // mask + 1.
        this.e = capacity;
    }
}
