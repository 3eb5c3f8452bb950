/*
 * Keeps up to mLimitOfBuffer byte arrays, all exactly mSizeOfItem long, for reuse. release stores
 * a buffer only when it has that length, is not already held (checked by identity) and the limit
 * has not been reached. acquire hands out stored buffers first-in, first-out.
 */
package com.netease.yunxin.base.memory;

import java.util.LinkedList;
import java.util.List;

public class ByteArrayWithFixedSizePool implements Pools.PoolWithCondition<byte[], Integer> {

    private int mLimitOfBuffer;
    private int mSizeOfItem;


    /**
     * The free buffers in release order. Index 0 is the oldest.
     */
    private List<byte[]> mBuffersBySize = new LinkedList<byte[]>();

    /**
     * Pool of byte arrays that all have the same size.
     *
     * @param NumSize Max number of buffers kept in this pool
     * @param Size size of each buffer
     */
    public ByteArrayWithFixedSizePool(int NumSize, int Size) {
        mSizeOfItem = Size;
        mLimitOfBuffer = NumSize;
    }

    private boolean isInPool(final byte[] buf) {
        for (byte[] b : mBuffersBySize) {
            if (b == null) {
                continue;
            }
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
     * Removes all buffers from the pool.
     */
    @Override
    public synchronized void clear() {
        mBuffersBySize.clear();
    }

    /**
     * Drops every stored buffer as well as changing the limits, so no buffer of the old size can
     * be handed out afterwards.
     */
    public synchronized void reset(int NumSize, int Size) {
        mBuffersBySize.clear();
        mLimitOfBuffer = NumSize;
        mSizeOfItem = Size;
    }

    @Override
    public synchronized byte[] acquire(Integer size) {
        byte[] ret = null;

        // The Integer is unboxed for this comparison, so a null size throws NullPointerException.
        // Any size other than mSizeOfItem gets null back.
        if (size != mSizeOfItem) {
            return ret;
        }

        if (mBuffersBySize.size() > 0 && mSizeOfItem == size) {
            ret = mBuffersBySize.remove(0);
            if (ret.length != size) {
                ret = newInstance(size);
            }

        } else {
            ret = newInstance(size);
        }
        return ret;
    }


    @Override
    public synchronized boolean release(byte[] buf) {
        // The size check uses ==, so once the limit is reached, extra buffers are refused instead
        // of replacing old ones.
        if (buf == null || mBuffersBySize.size() == mLimitOfBuffer || buf.length != mSizeOfItem || isInPool(buf)) {
            return false;
        }
        mBuffersBySize.add(buf);
        return true;
    }

    @Override
    public byte[] newInstance(Integer size) {

        return null;
    }
}
