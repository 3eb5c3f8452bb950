package com.netease.yunxin.base.memory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool implements Pools.PoolWithCondition<byte[], Integer> {
    /** The buffer pool, arranged both by last use and by buffer size */
    private List<byte[]> mBuffersByLastUse = new LinkedList<byte[]>();
    private List<byte[]> mBuffersBySize = new ArrayList<byte[]>(64);

    /** The total size of the buffers in the pool */
    private int mCurrentSize = 0;

    /**
     * The maximum aggregate size of the buffers in the pool. Old buffers are discarded to stay under
     * this limit.
     */
    private final int mSizeLimit;

    /** Compares buffers by size */
    public static final Comparator<byte[]> BUF_COMPARATOR =
            new Comparator<byte[]>(){
                @Override
                public int compare(final byte[] lhs, final byte[] rhs) {
                    // Array lengths are never negative, so the subtraction cannot overflow.
                    return lhs.length - rhs.length;
                }
            };


    /** buffer size is total capacity of ByteArrayPool
     *
     * @param poolSize Max total capacity for this pool
     */
    public ByteArrayPool(int poolSize) {
        mSizeLimit = poolSize;
    }


    /**
     * Determines if the given buffer is currently pooled, comparing by identity. The scan stops
     * early because the buffers are kept sorted by size.
     *
     * @return true if the buffer is currently pooled
     */

    private boolean isInPool(final byte[] buf) {
        for (byte[] b : mBuffersBySize) {
            if (b == null) {
                continue;
            }
            // The list is sorted by ascending length, so no later buffer can be the same array
            // once a longer one is reached.
            if (buf.length < b.length) {
                return false;
            } else {
                if (buf == b) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Removes buffers from the pool until it is under its size limit.
     */
    private synchronized void trim() {
        while (mCurrentSize > mSizeLimit) {
            // Evicts in release order, oldest first. List.remove(Object) matches arrays by
            // identity.
            byte[] buf = mBuffersByLastUse.remove(0);
            mBuffersBySize.remove(buf);
            mCurrentSize -= buf.length;
        }
    }

    /**
     * Removes all buffers from the pool.
     */
    @Override
    public synchronized void clear() {
        mCurrentSize = 0;
        mBuffersByLastUse.clear();
        mBuffersBySize.clear();
    }

    @Override
    public synchronized byte[] acquire(Integer size) {

        for (int i = 0; i < mBuffersBySize.size(); i++) {
            byte[] buf = mBuffersBySize.get(i);
            if (buf.length >= size) {
                mCurrentSize -= buf.length;
                mBuffersBySize.remove(i);
                mBuffersByLastUse.remove(buf);
                return buf;
            }
        }

        // No buffer available, allocate a new one
        return newInstance(size);
    }



    @Override
    public byte[] newInstance(Integer size) {
        return new byte[size];
    }

    /**
     * Returns a buffer to the pool, throwing away old buffers if the pool would exceed its allotted
     * size.
     *
     * @param buf the buffer to return to the pool.
     */
    @Override
    public synchronized boolean release(byte[] buf) {
        // A buffer larger than the whole limit is refused. Because of this, trim() stops before it
        // reaches the buffer just added.
        if (buf == null || buf.length > mSizeLimit || isInPool(buf)) {
            return false;
        }

        mBuffersByLastUse.add(buf);
        // Keeps mBuffersBySize sorted. For lengths [16, 64], releasing 32 gives -2, so it is
        // inserted at index 1.
        int pos = Collections.binarySearch(mBuffersBySize, buf, BUF_COMPARATOR);
        if (pos < 0) {
            pos = -pos - 1;
        }
        mBuffersBySize.add(pos, buf);
        mCurrentSize += buf.length;
        trim();
        return true;
    }
}
