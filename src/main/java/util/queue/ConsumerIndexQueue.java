/*
 * Adds the consumer index g, the next position poll() reads.
 */
package util.queue;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class ConsumerIndexQueue<E> extends PaddedConsumerQueue<E> {

    /**
     * The name "g" must match the field, or the updater fails at class initialization.
     */
    public static final AtomicLongFieldUpdater<ConsumerIndexQueue> CONSUMER_INDEX_UPDATER =
            AtomicLongFieldUpdater.newUpdater(ConsumerIndexQueue.class, "g");

    // consumer index
    public volatile long g;

    public ConsumerIndexQueue(int capacity) {
        super(capacity);
    }

    @Override
    public final long lvConsumerIndex() {
        return g;
    }
}
