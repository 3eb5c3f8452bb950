/*
 * Holds one snapshot of local audio send statistics. The private constructor forces callers
 * through obtain(), which hands out a zeroed instance. The @CalledByNative setters fill it, the
 * getters and toString read it, and recycle() offers it back to a small static pool. The pool and
 * its lock are shared by every instance, so obtain and recycle always go through the same monitor.
 * The expected order is obtain, set, read, then recycle; after recycle, a later obtain may return
 * the same object and zero every field.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class RTCEngineAudioSendStats {
    private long userID; //uid
    /**
     * reset stores the empty string here rather than null, so it stays non-null unless setSourceID
     * is handed null.
     */
    private String sourceID;
    private long bytesSent;//本地发送的字节数
    private int bytesSentPerSec;
    private int packetsSent;//本地音频发送的报文数
    private int packetsLost;//本地音频丢包数
    private int packetsLostRate;//本地音频丢包率
    private int inputLevel;//音频输入音量
    private long rtt; //往返时延
    private float residualEchoLikelihood; //回声比例
    private float residualEchoLikelihoodRecentMax;//回声比例最大值
    private float totalDuration;//音频发送总时长
    private float totalLevel;//音频总电平
    private int jitterMs;//音频网络抖动
    private float apmOutLevel;//APM算法处理后输出电平
    private int apmAecDelayMs; //APM探测到的声学延迟
    private boolean apmNoiseInjectionFlag;
    private boolean apmEchoDetectionFlag;//是否识别到有明显回声泄露
    private boolean apmNoiseInjectionEnableFlag;
    private float nearInLevel;//本地输入的能量电平
    private int aecDelayAvg;//声学每帧延时的均值
    private int redLayers;//音频编码器RED层数
    private int aecDtd;
    private int audioPcmEncodeCount;
    private int audioCapVolume;
    private String ssrc; //自己上行流的SSRC

    /**
     * At 2, a third recycle while two references are already queued is dropped, and that instance
     * is left for the garbage collector.
     */
    private static final int MAX_CACHE_SIZE = 2;//对象池最大个数
    /**
     * Soft references let the collector reclaim idle pooled objects under memory pressure. A
     * cleared entry still counts toward size() until obtain polls it and finds get() returning
     * null. The constructor argument is only an initial capacity, so the limit is kept by the
     * check in recycle.
     */
    private static Queue<SoftReference<RTCEngineAudioSendStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    /**
     * Every access to mPool happens while holding this lock, because ArrayDeque has no
     * synchronization of its own.
     */
    private static final Object mPoolSync = new Object();

    @CalledByNative
    @Keep
    public static RTCEngineAudioSendStats obtain() {
        // At most one entry is taken from the head of the queue per call. Example: the pool holds
        // [A cleared by the collector, B]; poll removes A's reference and get() yields null, so a
        // new object is built and B stays queued for the next call. An empty pool goes straight to
        // construction.
        synchronized (mPoolSync) {
            RTCEngineAudioSendStats o = null;
            if (mPool.size() > 0) {
                SoftReference<RTCEngineAudioSendStats> sSoft = mPool.poll();
                o = sSoft.get();
            }
            if (o == null) {
                o = new RTCEngineAudioSendStats();
            }
            // Reset runs on both paths, so a reused object carries nothing from its previous
            // snapshot and a new one gets "" instead of null for sourceID and ssrc.
            o.reset();
            return o;
        }
    }

    /**
     * Every field goes back to 0, false or the empty string. A field added to the class must also
     * be cleared here, or a pooled instance would pass its old value into the next snapshot.
     */
    private void reset() {
        userID = 0;
        sourceID = "";
        bytesSent = 0;
        bytesSentPerSec = 0;
        packetsSent = 0;
        packetsLost = 0;
        packetsLostRate = 0;
        inputLevel = 0;
        rtt = 0;
        residualEchoLikelihood = 0;
        residualEchoLikelihoodRecentMax = 0;
        totalDuration = 0;
        totalLevel = 0;
        jitterMs = 0;
        apmOutLevel = 0;
        apmAecDelayMs = 0;
        apmNoiseInjectionFlag = false;
        apmEchoDetectionFlag = false;
        apmNoiseInjectionEnableFlag = false;
        nearInLevel = 0;
        aecDelayAvg = 0;
        redLayers = 0;
        aecDtd = 0;
        audioPcmEncodeCount = 0;
        audioCapVolume = 0;
        ssrc = "";
    }

    @CalledByNative
    @Keep
    public void recycle() {
        // Only enqueues; clearing is left to obtain. The size check and add happen under one lock,
        // so concurrent recycles cannot push the pool past MAX_CACHE_SIZE. The caller must stop
        // using the object after this call, since the next obtain may return it and zero its
        // fields.
        synchronized (mPoolSync) {
            if (mPool.size() < MAX_CACHE_SIZE)
                mPool.add(new SoftReference<>(this));
        }
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order and wraps sourceID and ssrc in single quotes, so
        // an empty value prints as '' and a null one as 'null'.
        return "RTCEngineAudioSendStats{" +
                "userID=" + userID +
                ", sourceID='" + sourceID + '\'' +
                ", bytesSent=" + bytesSent +
                ", bytesSentPerSec=" + bytesSentPerSec +
                ", packetsSent=" + packetsSent +
                ", packetsLost=" + packetsLost +
                ", packetsLostRate=" + packetsLostRate +
                ", inputLevel=" + inputLevel +
                ", rtt=" + rtt +
                ", residualEchoLikelihood=" + residualEchoLikelihood +
                ", residualEchoLikelihoodRecentMax=" + residualEchoLikelihoodRecentMax +
                ", totalDuration=" + totalDuration +
                ", totalLevel=" + totalLevel +
                ", jitterMs=" + jitterMs +
                ", apmOutLevel=" + apmOutLevel +
                ", apmAecDelayMs=" + apmAecDelayMs +
                ", apmNoiseInjectionFlag=" + apmNoiseInjectionFlag +
                ", apmEchoDetectionFlag=" + apmEchoDetectionFlag +
                ", apmNoiseInjectionEnableFlag=" + apmNoiseInjectionEnableFlag +
                ", nearInLevel=" + nearInLevel +
                ", aecDelayAvg=" + aecDelayAvg +
                ", redLayers=" + redLayers +
                ", aecDtd=" + aecDtd +
                ", audioPcmEncodeCount=" + audioPcmEncodeCount +
                ", audioCapVolume=" + audioCapVolume +
                ", ssrc='" + ssrc + '\'' +
                '}';
    }

    /**
     * Private so the only way to get an instance is obtain(), which guarantees reset has run
     * first.
     */
    private RTCEngineAudioSendStats() { }

    /**
     * Each getter returns what its setter last stored, or the reset value (0, false or "") if that
     * setter has not run since obtain.
     */
    public int getAecDelayAvg() {
        return aecDelayAvg;
    }

    public int getAecDtd() {
        return aecDtd;
    }

    public int getApmAecDelayMs() {
        return apmAecDelayMs;
    }

    public float getApmOutLevel() {
        return apmOutLevel;
    }

    public int getAudioCapVolume() {
        return audioCapVolume;
    }

    public int getAudioPcmEncodeCount() {
        return audioPcmEncodeCount;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public int getBytesSentPerSec() {
        return bytesSentPerSec;
    }

    public int getInputLevel() {
        return inputLevel;
    }

    public int getJitterMs() {
        return jitterMs;
    }

    public float getNearInLevel() {
        return nearInLevel;
    }

    public int getPacketsLost() {
        return packetsLost;
    }

    public int getPacketsLostRate() {
        return packetsLostRate;
    }

    public int getPacketsSent() {
        return packetsSent;
    }

    public int getRedLayers() {
        return redLayers;
    }

    public float getResidualEchoLikelihood() {
        return residualEchoLikelihood;
    }

    public float getResidualEchoLikelihoodRecentMax() {
        return residualEchoLikelihoodRecentMax;
    }

    public long getRtt() {
        return rtt;
    }

    /**
     * Returns "" after obtain until setSourceID runs, and null only if null was passed in.
     */
    public String getSourceID() {
        return sourceID;
    }

    public String getSsrc() {
        return ssrc;
    }

    public float getTotalDuration() {
        return totalDuration;
    }

    public float getTotalLevel() {
        return totalLevel;
    }

    public long getUserID() {
        return userID;
    }

    /**
     * The three flag getters use the is prefix and read false until their setters run.
     */
    public boolean isApmEchoDetectionFlag() {
        return apmEchoDetectionFlag;
    }

    public boolean isApmNoiseInjectionEnableFlag() {
        return apmNoiseInjectionEnableFlag;
    }

    public boolean isApmNoiseInjectionFlag() {
        return apmNoiseInjectionFlag;
    }

    /**
     * Setters store the argument exactly as given, with no range check or conversion, so whatever
     * the caller passes is what the getter later returns.
     */
    @CalledByNative
    @Keep
    public void setAecDelayAvg(int aecDelayAvg) {
        this.aecDelayAvg = aecDelayAvg;
    }

    @CalledByNative
    @Keep
    public void setAecDtd(int aecDtd) {
        this.aecDtd = aecDtd;
    }

    @CalledByNative
    @Keep
    public void setApmAecDelayMs(int apmAecDelayMs) {
        this.apmAecDelayMs = apmAecDelayMs;
    }

    @CalledByNative
    @Keep
    public void setApmEchoDetectionFlag(boolean apmEchoDetectionFlag) {
        this.apmEchoDetectionFlag = apmEchoDetectionFlag;
    }

    @CalledByNative
    @Keep
    public void setApmNoiseInjectionEnableFlag(boolean apmNoiseInjectionEnableFlag) {
        this.apmNoiseInjectionEnableFlag = apmNoiseInjectionEnableFlag;
    }

    @CalledByNative
    @Keep
    public void setApmNoiseInjectionFlag(boolean apmNoiseInjectionFlag) {
        this.apmNoiseInjectionFlag = apmNoiseInjectionFlag;
    }

    @CalledByNative
    @Keep
    public void setApmOutLevel(float apmOutLevel) {
        this.apmOutLevel = apmOutLevel;
    }

    @CalledByNative
    @Keep
    public void setAudioCapVolume(int audioCapVolume) {
        this.audioCapVolume = audioCapVolume;
    }

    @CalledByNative
    @Keep
    public void setAudioPcmEncodeCount(int audioPcmEncodeCount) {
        this.audioPcmEncodeCount = audioPcmEncodeCount;
    }

    @CalledByNative
    @Keep
    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    @CalledByNative
    @Keep
    public void setBytesSentPerSec(int bytesSentPerSec) {
        this.bytesSentPerSec = bytesSentPerSec;
    }

    @CalledByNative
    @Keep
    public void setInputLevel(int inputLevel) {
        this.inputLevel = inputLevel;
    }

    @CalledByNative
    @Keep
    public void setJitterMs(int jitterMs) {
        this.jitterMs = jitterMs;
    }

    @CalledByNative
    @Keep
    public void setNearInLevel(float nearInLevel) {
        this.nearInLevel = nearInLevel;
    }

    @CalledByNative
    @Keep
    public void setPacketsLost(int packetsLost) {
        this.packetsLost = packetsLost;
    }

    @CalledByNative
    @Keep
    public void setPacketsLostRate(int packetsLostRate) {
        this.packetsLostRate = packetsLostRate;
    }

    @CalledByNative
    @Keep
    public void setPacketsSent(int packetsSent) {
        this.packetsSent = packetsSent;
    }

    @CalledByNative
    @Keep
    public void setRedLayers(int redLayers) {
        this.redLayers = redLayers;
    }

    @CalledByNative
    @Keep
    public void setResidualEchoLikelihood(float residualEchoLikelihood) {
        this.residualEchoLikelihood = residualEchoLikelihood;
    }

    @CalledByNative
    @Keep
    public void setResidualEchoLikelihoodRecentMax(float residualEchoLikelihoodRecentMax) {
        this.residualEchoLikelihoodRecentMax = residualEchoLikelihoodRecentMax;
    }

    @CalledByNative
    @Keep
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    /**
     * The reference is stored as passed, null included; toString then prints it as 'null'.
     */
    @CalledByNative
    @Keep
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    @CalledByNative
    @Keep
    public void setSsrc(String ssrc) {
        this.ssrc = ssrc;
    }

    @CalledByNative
    @Keep
    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }

    @CalledByNative
    @Keep
    public void setTotalLevel(float totalLevel) {
        this.totalLevel = totalLevel;
    }

    /**
     * None of the setters depends on another, so they can run in any order between obtain and
     * recycle.
     */
    @CalledByNative
    @Keep
    public void setUserID(long userID) {
        this.userID = userID;
    }
}
