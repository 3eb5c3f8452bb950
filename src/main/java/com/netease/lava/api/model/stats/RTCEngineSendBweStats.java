/*
 * Holds one snapshot of send-side counters for a user, filled in through setters marked
 * @CalledByNative and read through plain getters. Instances come only from obtain, since the
 * constructor is private, and go back through recycle into a static pool of at most two soft
 * references, shared by all threads under one lock. obtain reuses a pooled instance while its
 * referent is still alive and otherwise allocates one. In both cases it zeroes every instance
 * field, so no value carries over from an earlier use.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class RTCEngineSendBweStats {

  /**
   * Caps the pool: recycle stops adding once two references are queued, and the same value sets
   * the deque's initial capacity.
   */
  private static final int MAX_CACHE_SIZE = 2;

  /**
   * Shared by all instances and threads; ArrayDeque has no locking of its own, so every read and
   * write of this queue happens inside synchronized(mPoolSync). Soft references let the garbage
   * collector reclaim pooled objects under memory pressure instead of the pool holding them.
   */
  private static Queue<SoftReference<RTCEngineSendBweStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);

  /**
   * Guards mPool only; no instance field is guarded by it, so setters and getters run
   * unsynchronized.
   */
  private static final Object mPoolSync = new Object();

  /**
   * Stored as a long, unlike most counters below; reset sets it to 0.
   */
  private long userID;

  /**
   * These fields are written only through the setters and cleared by reset; nothing in this class
   * checks their ranges or derives one from another.
   */
  private int availableSendBandwidth;
  private int targetEncBitrate;
  private int actualEncBitrate;
  private int transmitBitrate;
  private int retransmitBitrate;
  private int fecBitrate;
  private long bucketDelay;
  private int gccDelayBaseBandwidth;
  private int gccLossBaseBandwidth;
  private int paddingBitrate;
  private int redBitrate;
  private int overuseDetectedCount;
  private int overuseCumulativeDuration;
  private int overuseSkipedCount;
  private int gccProbeBandwidth;
  private int probeSendedClusterCount;
  private int probeSucceedClusterCount;
  private int maxBandwidthEstimationLimit;
  private int networkJitter;
  private int maxNetworkJitter;

  private int audioTransmitBitrate;
  // 音频重传码率
  private int audioRetransmitBitrate;
  // 音频red码率
  private int audioRedBitrate;
  // 音频发送包数
  private int audioSendPktCount;

  @CalledByNative
  @Keep
  public static RTCEngineSendBweStats obtain() {
    RTCEngineSendBweStats instance;
    synchronized (mPoolSync) {
      // The size check keeps poll from returning null; poll removes the entry, so a reference
      // whose object was already collected is dropped here rather than left in the queue.
      if (mPool.size() > 0) {
        // get() returns null if the collector has cleared the referent; for example, with one
        // queued entry that was reclaimed, the queue goes from 1 entry to 0 and the null falls
        // through to the allocation below.
        instance = mPool.poll().get();
      } else {
        instance = null;
      }
      if (instance == null) {
        instance = new RTCEngineSendBweStats();
      }
      // Runs on reused and new objects alike, so callers get zeroed fields either way; a freshly
      // constructed object is already zero, so this matters for the recycled path.
      instance.reset();
      return instance;
    }
  }

  /**
   * Must name every instance field: a field left out would keep the value from the object's
   * previous use after obtain hands it out again.
   */
  private void reset(){
    userID = 0;
    availableSendBandwidth = 0;
    targetEncBitrate = 0;
    actualEncBitrate = 0;
    transmitBitrate = 0;
    retransmitBitrate = 0;
    fecBitrate = 0;
    bucketDelay = 0;
    gccDelayBaseBandwidth = 0;
    gccLossBaseBandwidth = 0;
    paddingBitrate = 0;
    redBitrate = 0;
    overuseDetectedCount = 0;
    overuseCumulativeDuration = 0;
    overuseSkipedCount = 0;
    gccProbeBandwidth = 0;
    probeSendedClusterCount = 0;
    probeSucceedClusterCount = 0;
    maxBandwidthEstimationLimit = 0;
    networkJitter = 0;
    maxNetworkJitter = 0;
    audioTransmitBitrate = 0;
    audioRetransmitBitrate = 0;
    audioRedBitrate = 0;
    audioSendPktCount = 0;
  }

  /**
   * Queues this instance for a later obtain when fewer than two are held; otherwise the call does
   * nothing and the object is left to the garbage collector. Once recycled, the object can be
   * reset and returned by another obtain, so the caller should stop reading or writing it.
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

  /**
   * Lists each field by name in declaration order; a field added to the class needs its own entry
   * here to show up in the string.
   */
  @Override
  public String toString() {
    return "RTCEngineSendBweStats{" +
            "userID=" + userID +
            ", availableSendBandwidth=" + availableSendBandwidth +
            ", targetEncBitrate=" + targetEncBitrate +
            ", actualEncBitrate=" + actualEncBitrate +
            ", transmitBitrate=" + transmitBitrate +
            ", retransmitBitrate=" + retransmitBitrate +
            ", fecBitrate=" + fecBitrate +
            ", bucketDelay=" + bucketDelay +
            ", gccDelayBaseBandwidth=" + gccDelayBaseBandwidth +
            ", gccLossBaseBandwidth=" + gccLossBaseBandwidth +
            ", paddingBitrate=" + paddingBitrate +
            ", redBitrate=" + redBitrate +
            ", overuseDetectedCount=" + overuseDetectedCount +
            ", overuseCumulativeDuration=" + overuseCumulativeDuration +
            ", overuseSkipedCount=" + overuseSkipedCount +
            ", gccProbeBandwidth=" + gccProbeBandwidth +
            ", probeSendedClusterCount=" + probeSendedClusterCount +
            ", probeSucceedClusterCount=" + probeSucceedClusterCount +
            ", maxBandwidthEstimationLimit=" + maxBandwidthEstimationLimit +
            ", networkJitter=" + networkJitter +
            ", maxNetworkJitter=" + maxNetworkJitter +
            ", audioTransmitBitrate=" + audioTransmitBitrate +
            ", audioRetransmitBitrate=" + audioRetransmitBitrate +
            ", audioRedBitrate=" + audioRedBitrate +
            ", audioSendPktCount=" + audioSendPktCount +
            '}';
  }


  /**
   * Private so that instances come only from obtain and take part in the pool.
   */
  private RTCEngineSendBweStats() {
  }

  /**
   * The getters below return the stored values unchanged; before any setter runs they read 0 from
   * obtain's reset.
   */
  public int getActualEncBitrate() {
    return actualEncBitrate;
  }

  public int getAudioRedBitrate() {
    return audioRedBitrate;
  }

  public int getAudioRetransmitBitrate() {
    return audioRetransmitBitrate;
  }

  public int getAudioSendPktCount() {
    return audioSendPktCount;
  }

  public int getAudioTransmitBitrate() {
    return audioTransmitBitrate;
  }

  public int getAvailableSendBandwidth() {
    return availableSendBandwidth;
  }

  /**
   * Returns a long, matching the field and setBucketDelay.
   */
  public long getBucketDelay() {
    return bucketDelay;
  }

  public int getFecBitrate() {
    return fecBitrate;
  }

  public int getGccDelayBaseBandwidth() {
    return gccDelayBaseBandwidth;
  }

  public int getGccLossBaseBandwidth() {
    return gccLossBaseBandwidth;
  }

  public int getGccProbeBandwidth() {
    return gccProbeBandwidth;
  }

  public int getMaxBandwidthEstimationLimit() {
    return maxBandwidthEstimationLimit;
  }

  public int getMaxNetworkJitter() {
    return maxNetworkJitter;
  }

  public int getNetworkJitter() {
    return networkJitter;
  }

  public int getOveruseCumulativeDuration() {
    return overuseCumulativeDuration;
  }

  public int getOveruseDetectedCount() {
    return overuseDetectedCount;
  }

  public int getOveruseSkipedCount() {
    return overuseSkipedCount;
  }

  public int getPaddingBitrate() {
    return paddingBitrate;
  }

  public int getProbeSendedClusterCount() {
    return probeSendedClusterCount;
  }

  public int getProbeSucceedClusterCount() {
    return probeSucceedClusterCount;
  }

  public int getRedBitrate() {
    return redBitrate;
  }

  public int getRetransmitBitrate() {
    return retransmitBitrate;
  }

  public int getTargetEncBitrate() {
    return targetEncBitrate;
  }

  public int getTransmitBitrate() {
    return transmitBitrate;
  }

  public long getUserID() {
    return userID;
  }

  @CalledByNative
  @Keep
  public void setActualEncBitrate(int actualEncBitrate) {
    this.actualEncBitrate = actualEncBitrate;
  }

  @CalledByNative
  @Keep
  public void setAudioRedBitrate(int audioRedBitrate) {
    this.audioRedBitrate = audioRedBitrate;
  }

  @CalledByNative
  @Keep
  public void setAudioRetransmitBitrate(int audioRetransmitBitrate) {
    this.audioRetransmitBitrate = audioRetransmitBitrate;
  }

  @CalledByNative
  @Keep
  public void setAudioSendPktCount(int audioSendPktCount) {
    this.audioSendPktCount = audioSendPktCount;
  }

  @CalledByNative
  @Keep
  public void setAudioTransmitBitrate(int audioTransmitBitrate) {
    this.audioTransmitBitrate = audioTransmitBitrate;
  }

  @CalledByNative
  @Keep
  public void setAvailableSendBandwidth(int availableSendBandwidth) {
    this.availableSendBandwidth = availableSendBandwidth;
  }

  @CalledByNative
  @Keep
  public void setBucketDelay(long bucketDelay) {
    this.bucketDelay = bucketDelay;
  }

  @CalledByNative
  @Keep
  public void setFecBitrate(int fecBitrate) {
    this.fecBitrate = fecBitrate;
  }

  @CalledByNative
  @Keep
  public void setGccDelayBaseBandwidth(int gccDelayBaseBandwidth) {
    this.gccDelayBaseBandwidth = gccDelayBaseBandwidth;
  }

  @CalledByNative
  @Keep
  public void setGccLossBaseBandwidth(int gccLossBaseBandwidth) {
    this.gccLossBaseBandwidth = gccLossBaseBandwidth;
  }

  @CalledByNative
  @Keep
  public void setGccProbeBandwidth(int gccProbeBandwidth) {
    this.gccProbeBandwidth = gccProbeBandwidth;
  }

  @CalledByNative
  @Keep
  public void setMaxBandwidthEstimationLimit(int maxBandwidthEstimationLimit) {
    this.maxBandwidthEstimationLimit = maxBandwidthEstimationLimit;
  }

  @CalledByNative
  @Keep
  public void setMaxNetworkJitter(int maxNetworkJitter) {
    this.maxNetworkJitter = maxNetworkJitter;
  }

  @CalledByNative
  @Keep
  public void setNetworkJitter(int networkJitter) {
    this.networkJitter = networkJitter;
  }

  @CalledByNative
  @Keep
  public void setOveruseCumulativeDuration(int overuseCumulativeDuration) {
    this.overuseCumulativeDuration = overuseCumulativeDuration;
  }

  @CalledByNative
  @Keep
  public void setOveruseDetectedCount(int overuseDetectedCount) {
    this.overuseDetectedCount = overuseDetectedCount;
  }

  @CalledByNative
  @Keep
  public void setOveruseSkipedCount(int overuseSkipedCount) {
    this.overuseSkipedCount = overuseSkipedCount;
  }

  @CalledByNative
  @Keep
  public void setPaddingBitrate(int paddingBitrate) {
    this.paddingBitrate = paddingBitrate;
  }

  @CalledByNative
  @Keep
  public void setProbeSendedClusterCount(int probeSendedClusterCount) {
    this.probeSendedClusterCount = probeSendedClusterCount;
  }

  @CalledByNative
  @Keep
  public void setProbeSucceedClusterCount(int probeSucceedClusterCount) {
    this.probeSucceedClusterCount = probeSucceedClusterCount;
  }

  @CalledByNative
  @Keep
  public void setRedBitrate(int redBitrate) {
    this.redBitrate = redBitrate;
  }

  @CalledByNative
  @Keep
  public void setRetransmitBitrate(int retransmitBitrate) {
    this.retransmitBitrate = retransmitBitrate;
  }

  @CalledByNative
  @Keep
  public void setTargetEncBitrate(int targetEncBitrate) {
    this.targetEncBitrate = targetEncBitrate;
  }

  @CalledByNative
  @Keep
  public void setTransmitBitrate(int transmitBitrate) {
    this.transmitBitrate = transmitBitrate;
  }

  /**
   * Takes a long to match the userID field; like the other setters, it leaves every other field
   * untouched.
   */
  @CalledByNative
  @Keep
  public void setUserID(long userID) {
    this.userID = userID;
  }
}
