package queue;

import unsafe.BufferUtils;

import java.util.Objects;

public final class SpscArrayQueue<E> extends ConsumerIndexed<Object> {
    public SpscArrayQueue(final int capacity) {
        super(capacity);
    }

    @Override
    public final boolean offer(final Object e) {
        // Null is rejected with NullPointerException, so a null slot always means no element.
        Objects.requireNonNull(e);
        final Object[] buffer = this.buffer;
        final long mask = this.mask;
        long producerIndex;
        long producerLimit = this.producerLimit;
        do {
            producerIndex = producerIndex();
            if (producerIndex >= producerLimit) {
                // The limit becomes consumer index plus buffer size, e.g. consumer index 0 with mask
                // 15 gives 16.
                producerLimit = lvConsumerIndex() + mask + 1;
                if (producerIndex >= producerLimit) {
                    return false;
                }
                soProducerLimit(producerLimit);
            }
        } while (!casProducerIndex(producerIndex, producerIndex + 1L));
        final long offset = BufferUtils.calcElementOffset(producerIndex, mask);
        BufferUtils.soElement(buffer, offset, e);
        return true;
    }

    @Override
    public final E peek() {
        final Object[] buffer = this.buffer;
        final long consumerIndex = lvConsumerIndex();
        final long offset = BufferUtils.calcElementOffset(consumerIndex, mask);
        Object e = BufferUtils.lvElement(buffer, offset);
        // A null slot means empty once the consumer index has reached the producer index; otherwise
        // it spins until the stored element becomes visible.
        if (null == e) {
            if (consumerIndex == producerIndex()) {
                return null;
            }
            do {
                e = BufferUtils.lvElement(buffer, offset);
            } while (e == null);
        }

        return (E)e;
    }

    @Override
    public final E poll() {
        final long consumerIndex = lvConsumerIndex();
        final long offset = BufferUtils.calcElementOffset(consumerIndex, mask);
        final Object[] buffer = this.buffer;
        Object e = BufferUtils.lvElement(buffer, offset);
        // A null slot means empty once the consumer index has reached the producer index; otherwise
        // it spins until the stored element becomes visible.
        if (null == e) {
            if (consumerIndex == producerIndex()) {
                return null;
            }
            do {
                e = BufferUtils.lvElement(buffer, offset);
            } while (e == null);
        }
        // The slot is cleared before the new consumer index is published, so every slot behind
        // that index reads as null.
        BufferUtils.clearElement(buffer, offset);
        soConsumerIndex(consumerIndex + 1L);
        return (E)e;
    }
}
