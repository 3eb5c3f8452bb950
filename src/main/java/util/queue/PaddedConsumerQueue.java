/*
 * Adds no state; only passes the capacity up unchanged.
 */
package util.queue;

public abstract class PaddedConsumerQueue<E> extends ProducerLimitQueue<E> {
    public PaddedConsumerQueue(int capacity) {
        super(capacity);
    }
}
