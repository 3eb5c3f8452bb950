/*
 * Passes capacity straight to ArrayQueueBase and adds no fields or methods.
 */
package queue;

public abstract class ArrayQueuePad<E> extends ArrayQueueBase<E> {
    public ArrayQueuePad(final int capacity) {
        super(capacity);
    }
}
