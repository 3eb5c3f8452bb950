/*
 * Provides a thread-local variable stored by array index in a per-thread ThreadLocalMap. Each
 * instance takes a unique index from a shared counter. get fills the slot lazily from initialValue
 * and records the variable in an identity set held at globalIndex. removeAll later walks that set
 * to reset each slot, call onRemoval and detach the map from the thread.
 */
package app.threads;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import internal.ExceptionUtils;
import internal.ThreadLocalMap;
import internal.ThreadLocalMapBase;

public
class FastThreadLocal<V> {
  
  public static final int globalIndex = nextVariableIndex();
  
  public final int index;
  
  public FastThreadLocal() {
    index = nextVariableIndex();
  }
  
  /**
   * After Integer.MAX_VALUE indices the counter wraps negative; it is stepped back and
   * construction fails.
   */
  private static int nextVariableIndex() {
    AtomicInteger nextIndex = ThreadLocalMapBase.nextIndex;
    int index = nextIndex.getAndIncrement();
    if (index < 0) {
      nextIndex.decrementAndGet();
      throw new IllegalStateException("too many thread-local indexed variables");
    }
    return index;
  }
  
  public static void removeAll() {
    ThreadLocalMap threadLocalMap = ThreadLocalMap.getIfSet();
    if (threadLocalMap == null) {
      return;
    }
    
    try {
      Object v = threadLocalMap.indexedVariable(globalIndex);
      if (v != null && v != ThreadLocalMap.UNSET) {
        // Copying to an array first lets remove2 take entries out of the set during the loop.
        @SuppressWarnings("unchecked")
        FastThreadLocal<Object>[] variablesToRemoveArray =
          ((Set<FastThreadLocal<Object>>) v).toArray(new FastThreadLocal[0]);
        for (FastThreadLocal<Object> tlv : variablesToRemoveArray) {
          tlv.remove2(threadLocalMap);
        }
      }
    } finally {
      // Runs even if an onRemoval throws, so the thread never keeps its map.
      Thread thread = Thread.currentThread();
      if (thread instanceof LocalMapThread) {
        ((LocalMapThread) thread).threadLocalMap = null;
      } else {
        ThreadLocalMapBase.slowThreadLocalMap.remove();
      }
    }
  }
  
@SuppressWarnings("unchecked")
  public final V get() {
    ThreadLocalMap map = ThreadLocalMap.get();
    Object v = map.indexedVariable(index);
    // UNSET, not null, marks an empty slot.
    if (v != ThreadLocalMap.UNSET) {
      return (V) v;
    }
    
    V value;
    try {
      value = initialValue();
    } catch (Exception e) {
      ExceptionUtils.throwException(e);
      value = null;
    }
    map.setIndexedVariable(index, value);
    
    int globalIndex = FastThreadLocal.globalIndex;
    Set<FastThreadLocal<?>> variablesToRemove;
    Object tlVSet = map.indexedVariable(globalIndex);
    if (tlVSet == ThreadLocalMap.UNSET || tlVSet == null) {
      variablesToRemove = Collections.newSetFromMap(new IdentityHashMap<FastThreadLocal<?>, Boolean>());
      map.setIndexedVariable(globalIndex, variablesToRemove);
    } else {
      variablesToRemove = (Set<FastThreadLocal<?>>) tlVSet;
    }
    variablesToRemove.add(this);
    return value;
  }
  
/**
 * The default null is stored like any value, so a null from here is not recomputed on the next
 * get.
 */
public V initialValue() throws Exception {
    return null;
  }
  
  
/**
 * Called by remove2 with the old value, and only if the slot was set.
 */
public void onRemoval(V value) throws Exception {
  }
  
 /**
   * Sets the value to uninitialized for the specified thread local map.
   * After this, any subsequent call to get() will trigger a new call to initialValue().
  */
  public final void remove2(ThreadLocalMap threadLocalMap) {
    // An index past the array's end means this thread never set the variable, so onRemoval is
    // skipped.
    Object[] indexedVariables = threadLocalMap.indexedVariables;
    Object v;
    if (index < indexedVariables.length) {
      v = indexedVariables[index];
      indexedVariables[index] = ThreadLocalMap.UNSET;
    } else {
      v = ThreadLocalMap.UNSET;
    }
    Object tlVSet = threadLocalMap.indexedVariable(globalIndex);
    if (tlVSet != ThreadLocalMap.UNSET && tlVSet != null) {
      @SuppressWarnings("unchecked")
      Set<FastThreadLocal<?>> variablesToRemove = (Set<FastThreadLocal<?>>) tlVSet;
      variablesToRemove.remove(this);
    }
    
    if (v != ThreadLocalMap.UNSET) {
      try {
        @SuppressWarnings("unchecked")
        V value = (V) v;
        onRemoval(value);
      } catch (Exception e) {
        ExceptionUtils.throwException(e);
      }
    }
  }
  
}
