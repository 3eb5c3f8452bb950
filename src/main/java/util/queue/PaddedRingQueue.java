/*
 * Adds no state; only passes the capacity up unchanged.
 */
package util.queue;

public abstract class PaddedRingQueue<E> extends ArrayRingQueue<E> {

    public PaddedRingQueue(final int capacity) {
        super(capacity);
    }
}
