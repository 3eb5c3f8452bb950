/*
 * Holds the fixed array and index mask shared by the queue chain up to SpscArrayQueue, and
 * supplies its AbstractQueue basics. size estimates from the producer and consumer indices that
 * subclasses supply, through QueueSizes.size. clear drains through SpscArrayQueue.poll, and
 * iteration scans the raw array.
 */
package queue;

import math.MathUtils;
import unsafe.BufferUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ArrayQueueBase<E> extends QueueBase<E> implements QueueSizes.IndexedQueue {
    public final long mask;
    public final E[]  buffer;

    public ArrayQueueBase(final int capacity) {
        final int actualCapacity = MathUtils.roundToPowerOfTwo(capacity);
        // mask is one less than the array length, e.g. 16 slots give mask 15, so capacity() reads
        // back 16.
        mask = actualCapacity - 1;
        final int elementShift = BufferUtils.ELEMENT_SHIFT;
        buffer = (E[])new Object[actualCapacity];
    }

    @Override
    public final int capacity() {
        return (int)(mask + 1);
    }

    // region AbstractQueue

    @Override
    public final void clear() {
        while (((SpscArrayQueue<?>)this).poll() != null) ;
    }

    @Override
    public final int size() {
        return QueueSizes.size(this);
    }

    @Override
    public final Iterator<E> iterator() {
        return new ArrayQueueBase.ElementIterator<>(mask, buffer);
    }

    @Override
    public final String toString() {
        return getClass().getName();
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    /**
     * Walks indices 0 through mask in order, starting at 0 rather than at the consumer index, and
     * returns only non-null slots; remove is unsupported.
     */
    public static final class ElementIterator<E> implements Iterator<E> {
        public final long mask;
        public final E[] buffer;

        public long index = 0L;
        public E    nextElement;

        public ElementIterator(final long mask, final Object[] buffer) {
            this.mask = mask;
            this.buffer = (E[])buffer;
            // Prefetching the first element lets hasNext be a plain null check.
            nextElement = advance();
        }

        public final E advance() {
            E      e;
            do {
                if (index > mask) {
                    return null;
                }

                // index is advanced before the read, so the slot read is index - 1, and the scan
                // ends after mask + 1 reads.
                index++;
                long offset = BufferUtils.calcElementOffset(index - 1, mask);
                e = (E)BufferUtils.lvElement(buffer, offset);
            } while (e == null);
            return e;
        }

        @Override
        public final E next() {
            if (nextElement == null) {
                throw new NoSuchElementException();
            }

            E e = nextElement;
            nextElement = advance();
            return e;
        }

        @Override
        public final boolean hasNext() {
            return nextElement != null;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }
}
