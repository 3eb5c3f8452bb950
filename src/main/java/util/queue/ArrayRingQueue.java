/*
 * Base of a bounded queue over an atomic array whose slots are addressed by index & mask, so
 * indices only grow and wrap by masking. It owns the storage and the generic Queue methods. The
 * consumer index g and producer index c live in subclasses and are reached by casting this, so a
 * concrete class must extend both ConsumerIndexQueue and ProducerIndexQueue, as the chain up from
 * ConsumerIndexQueue does.
 */
package util.queue;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import util.math.MathUtils;
import util.support.QueueSupport;

/**
 * Bounded ring buffer backed by an {@link AtomicReferenceArray}.
 */
public abstract class ArrayRingQueue<E> extends AbstractQueue<E> implements
        QueueSupport.Bounded {

    public final int mask;
    public final AtomicReferenceArray<E> buffer;

    public ArrayRingQueue(final int capacity) {
        // capacity() reports mask + 1, so masking wraps correctly only if the rounded value is a
        // power of two. If 10 rounds to 16, mask is 15 and index 37 maps to slot 37 & 15 = 5.
        this.mask = MathUtils.roundToPowerOfTwo(capacity) - 1;
        this.buffer = new AtomicReferenceArray<E>(mask + 1);
    }

    @Override
    public final Iterator<E> iterator() {
        long consumerIndex = ((ConsumerIndexQueue<?>) this).g;
        long producerIndex = ((ProducerIndexQueue<?>) this).c;
        // Both bounds are read once here, so elements offered afterwards are not visited.
        return new ArrayIterator<E>(consumerIndex, producerIndex, mask, buffer);
    }

    @Override
    public final int capacity() {
        return mask + 1;
    }

    @Override
    public final int size() {
        return QueueSupport.size(this);
    }

    /**
     * Empties the queue by repeated poll(), so it follows poll()'s threading rules.
     */
    @Override
    public final void clear() {
        while (poll() != null) ;
    }

    @Override
    public final boolean isEmpty() {
        // An index claimed by a producer whose element is not yet stored already counts as
        // non-empty.
        return ((ConsumerIndexQueue<?>) this).lvConsumerIndex() >= ((ProducerIndexQueue<?>) this).lvProducerIndex();
    }

    @Override
    public final String toString() {
        return getClass().getName();
    }


    public static final class ArrayIterator<E> implements Iterator<E> {
        public long index;
        public final long limit;
        public final int mask;
        public final AtomicReferenceArray<E> buffer;
        public E nextItem;

        public ArrayIterator(long consumerIndex, long producerIndex, int mask,
                      AtomicReferenceArray<E> buffer) {
            this.index = consumerIndex;
            this.limit = producerIndex;
            this.mask = mask;
            this.buffer = buffer;
            // The first element is fetched ahead, so hasNext() is only a null check.
            this.nextItem = findNext();
        }

        public final E findNext() {
            final int mask = this.mask;
            AtomicReferenceArray<E> buffer = this.buffer;
            E nextItem;

            // Null slots, whether already taken or not yet written, are skipped until the
            // snapshot's producer index is reached.
            do {
                long index = this.index;
                if (index >= limit) {
                    return null;
                }
                this.index = index + 1;
                int offset = (int)(index & mask);
                nextItem = buffer.get(offset);
            } while (nextItem == null);

            return nextItem;
        }

        @Override
        public final boolean hasNext() {
            return nextItem != null;
        }

        @Override
        public final E next() {
            E ret = nextItem;
            if (ret == null) {
                throw new NoSuchElementException();
            } else {
                nextItem = findNext();
                return ret;
            }
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }
}
