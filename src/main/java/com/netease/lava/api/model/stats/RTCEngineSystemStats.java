/*
 * Holds one snapshot of CPU and memory figures, set through setters marked @CalledByNative and
 * read through getters. It follows the same scheme as RTCEngineSendBweStats: a private
 * constructor, and obtain drawing from a static pool of at most two soft references under
 * mPoolSync. reset zeroes all eight fields, and recycle returns an instance to the pool.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class RTCEngineSystemStats {

  private static final int MAX_CACHE_SIZE = 2;

  /**
   * ArrayDeque is unsynchronized, so each access sits inside a synchronized(mPoolSync) block.
   */
  private static Queue<SoftReference<RTCEngineSystemStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);

  private static final Object mPoolSync = new Object();

  // 整个操作系统cpu使用比例
  private int totalCpuUsage;
  // 整个操作系统cpu空闲比例
  private int idleCpuUsage;
  private long totalPhys;
  private long workingSetSize;
  private int memoryLoad;

  private long appMaxPhys;
  private long appWorkingSetSize;
  private int appMemoryLoad;

  @CalledByNative
  @Keep
  public static RTCEngineSystemStats obtain() {
    RTCEngineSystemStats instance;
    synchronized (mPoolSync) {
      if (mPool.size() > 0) {
        // Yields null when the softly referenced object was already collected; poll removes the
        // entry either way, and a new instance is built below.
        instance = mPool.poll().get();
      } else {
        instance = null;
      }
      if (instance == null) {
        instance = new RTCEngineSystemStats();
      }
      instance.reset();
      return instance;
    }
  }

  /**
   * Must cover every instance field, or values from a previous use would come through on a
   * recycled object.
   */
  private void reset() {
    totalCpuUsage = 0;
    idleCpuUsage = 0;
    totalPhys = 0;
    workingSetSize = 0;
    memoryLoad = 0;
    appMaxPhys = 0;
    appWorkingSetSize = 0;
    appMemoryLoad = 0;
  }

  /**
   * Does nothing once two references are queued; after this call the object may be reset and
   * handed to another caller, so the caller should stop using it.
   */
  @CalledByNative
  @Keep
  public void recycle() {
    synchronized (mPoolSync) {
      if (mPool.size() < MAX_CACHE_SIZE) {
        mPool.add(new SoftReference<>(this));
      }
    }
  }

  @Override
  public String toString() {
    return "RTCEngineSystemStats{" +
        "totalCpuUsage=" + totalCpuUsage +
        ", idleCpuUsage=" + idleCpuUsage +
        ", totalPhys=" + totalPhys +
        ", workingSetSize=" + workingSetSize +
        ", memoryLoad=" + memoryLoad +
        ", appMaxPhys=" + appMaxPhys +
        ", appWorkingSetSize=" + appWorkingSetSize +
        ", appMemoryLoad=" + appMemoryLoad +
        '}';
  }

  /**
   * Private, so obtain is the only way to get an instance.
   */
  private RTCEngineSystemStats() {
  }

  /**
   * Getters return the stored values unchanged, and read 0 until a setter runs after obtain.
   */
  public long getAppMaxPhys() {
    return appMaxPhys;
  }

  public int getAppMemoryLoad() {
    return appMemoryLoad;
  }

  public long getAppWorkingSetSize() {
    return appWorkingSetSize;
  }

  public int getIdleCpuUsage() {
    return idleCpuUsage;
  }

  public int getMemoryLoad() {
    return memoryLoad;
  }

  public int getTotalCpuUsage() {
    return totalCpuUsage;
  }

  public long getTotalPhys() {
    return totalPhys;
  }

  public long getWorkingSetSize() {
    return workingSetSize;
  }

  /**
   * Setters store the argument without checks; totalCpuUsage and idleCpuUsage are set
   * independently, so nothing here keeps them consistent with each other.
   */
  @CalledByNative
  @Keep
  public void setAppMaxPhys(long appMaxPhys) {
    this.appMaxPhys = appMaxPhys;
  }

  @CalledByNative
  @Keep
  public void setAppMemoryLoad(int appMemoryLoad) {
    this.appMemoryLoad = appMemoryLoad;
  }

  @CalledByNative
  @Keep
  public void setAppWorkingSetSize(long appWorkingSetSize) {
    this.appWorkingSetSize = appWorkingSetSize;
  }

  @CalledByNative
  @Keep
  public void setIdleCpuUsage(int idleCpuUsage) {
    this.idleCpuUsage = idleCpuUsage;
  }

  @CalledByNative
  @Keep
  public void setMemoryLoad(int memoryLoad) {
    this.memoryLoad = memoryLoad;
  }

  @CalledByNative
  @Keep
  public void setTotalCpuUsage(int totalCpuUsage) {
    this.totalCpuUsage = totalCpuUsage;
  }

  @CalledByNative
  @Keep
  public void setTotalPhys(long totalPhys) {
    this.totalPhys = totalPhys;
  }

  @CalledByNative
  @Keep
  public void setWorkingSetSize(long workingSetSize) {
    this.workingSetSize = workingSetSize;
  }
}
