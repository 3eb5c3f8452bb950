package util.queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A Multi-Producer-Single-Consumer queue based on a {@link ArrayRingQueue}. This implementation is
 * not suitable for multiple concurrent consumers.
 */

public final class MpscArrayQueue<E> extends ConsumerIndexQueue<E> {

    public MpscArrayQueue(final int capacity) {
        super(capacity);
    }

    @Override
    public final boolean offer(E e) {
        // null marks an empty or not-yet-stored slot, so it cannot be an element.
        Objects.requireNonNull(e);

        final AtomicReferenceArray<E> buffer = this.buffer;
        final int mask = this.mask;
        long consumerIndex;
        long producerIndex;
        // Cached bound that lets producers skip reading g until they reach it. Example: capacity 8
        // with g = 3 gives a limit of 11.
        long producerLimit =  this.e;

        do {
            producerIndex = this.c;
            if (producerIndex >= producerLimit) {
                consumerIndex = this.g;
                producerLimit = consumerIndex + mask + 1;

                if (producerIndex >= producerLimit) {
                    return false; // FULL
                } else {
                    // update producer limit to the next index that we must recheck the consumer index
                    PRODUCER_LIMIT_UPDATER.lazySet(this, producerLimit);
                }
            }
        } while (!PRODUCER_INDEX_UPDATER.compareAndSet(this, producerIndex, producerIndex + 1));
        /*
         * NOTE: the new producer index value is made visible BEFORE the element in the ref array. If we
         * relied on the index visibility to poll() we would need to handle the case where the element is
         * not visible.
         */

        // Won CAS, move on to storing
        final long offset = producerIndex & mask;
        // The slot is already claimed through c. Until this store is visible, consumers that see c
        // ahead of them spin on the slot.
        buffer.lazySet((int) offset, e);
        return true;
    }

    @Override
    public final E peek() {
        final AtomicReferenceArray<E> buffer = this.buffer;
        final long consumerIndex = this.g;
        final int offset = (int) (consumerIndex & mask);
        E e = buffer.get(offset);
        if (null == e) { // NULL == queue is empty OR just not visible e yet
            // A c past consumerIndex means a producer has claimed this slot, so the spin ends when
            // that producer stores.
            if (consumerIndex == c) {
                return null; // Queue is empty
            }
            // Queue is not empty, spin to wait for e to become visible
            do {
                e = buffer.get(offset);
            } while (e == null);
        }
        return e;
    }

    @Override
    public final E poll() {
        final AtomicReferenceArray<E> buffer = this.buffer;
        final long consumerIndex = this.g;
        final int offset = (int) (consumerIndex & mask);
        E e = buffer.get(offset);
        if (null == e) { // NULL == queue is empty or just not visible yet
            if (consumerIndex == c) {
                return null; // Queue is empty
            }
            // Queue is not empty, spin to wait for e to become visible
            do {
                e = buffer.get(offset);
            } while (e == null);
        }

        // Cleared before g advances. Otherwise a producer could reuse the slot and have its
        // element wiped.
        buffer.lazySet(offset, null);
        // A lazy write is enough because only the single consumer ever writes g.
        CONSUMER_INDEX_UPDATER.lazySet(this, consumerIndex + 1);
        return e;
    }
}
