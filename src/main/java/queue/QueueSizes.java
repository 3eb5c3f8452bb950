package queue;

/**
 * Common queue sizing utilities.
 */
public final class QueueSizes {
    /**
     * Get an estimate of the queue size from its indices, clamped to [0, capacity].
     *
     * @param q queue to estimate
     * @return estimate of the queue size
     */
    public static int size(
            IndexedQueue q) {
        /*
         * Re-read the consumer index after the producer index and retry until it is stable,
         * so both indices belong to the same snapshot.
         */
        long after = q.consumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = q.producerIndex();
            after = q.consumerIndex();
            if (before == after) {
                // E.g. producer index 20 and consumer index 5 give a size of 15.
                long size = (currentProducerIndex - after);
                // The difference is a long: values over Integer.MAX_VALUE are capped, and a
                // negative gap gives 0.
                if (size > Integer.MAX_VALUE) {
                    return Integer.MAX_VALUE;
                } else if (size < 0) {
                    return 0;
                } else {
                    // A capacity of -1 skips this cap; otherwise the estimate never exceeds
                    // capacity.
                    if (q.capacity() != -1 && size > q.capacity()) {
                        return q.capacity();
                    }

                    return (int)size;
                }
            } // else, try again with new 'before'
        }
    }

    public interface IndexedQueue {
        int capacity();

        long producerIndex();

        long consumerIndex();
    }
}
