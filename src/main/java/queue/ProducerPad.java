/*
 * Passes capacity through to ProducerIndexed and declares nothing of its own.
 */
package queue;

public abstract class ProducerPad<E> extends ProducerIndexed<E> {
    public ProducerPad(final int capacity) {
        super(capacity);
    }
}
