/*
 * Two pool contracts: Pool hands out instances with no argument, and PoolWithCondition takes a
 * condition (for example, a requested size) for acquire and newInstance.
 */
package com.netease.yunxin.base.memory;

public class Pools {

    public interface Pool<T> {
        public T acquire();
        public boolean release(T instance);
        public T newInstance();
        public void clear();
    }

    public interface PoolWithCondition<T, C> {
        public T acquire(C condition);
        public boolean release(T instance);
        public T newInstance(C condition);
        public void clear();
    }
}
