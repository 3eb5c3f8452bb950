/*
 * Adds no state; only passes the capacity up unchanged.
 */
package util.queue;

public abstract class PaddedProducerQueue<E> extends ProducerIndexQueue<E> {
    public PaddedProducerQueue(int capacity) {
        super(capacity);
    }
}
