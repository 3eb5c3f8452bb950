/*
 * Passes capacity through to ProducerLimited and adds no fields or methods.
 */
package queue;

public abstract class ProducerLimitPad<E> extends ProducerLimited<E> {
    public ProducerLimitPad(final int capacity) {
        super(capacity);
    }
}
