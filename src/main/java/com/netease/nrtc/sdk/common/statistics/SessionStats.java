/*
 * Holds one snapshot of call-quality statistics: session-wide audio, traffic, CPU and memory
 * counters, plus a list of per-stream video statistics. fork builds an independent copy, with a
 * fresh SimulcastVideo copy for each entry, so changing the copy's list or entries leaves the
 * original untouched. printStats writes the session values as four text lines to an
 * android.util.Printer, then lets each stream print its own line. sessionState holds one of the
 * State constants, and isSessionStopped checks only for STOPPED.
 */
package com.netease.nrtc.sdk.common.statistics;

import android.util.Printer;

import java.util.ArrayList;

/**
 * Statistics of the session
 * 呼叫质量统计
 */
public class SessionStats {
    public long sessionDuration;
    /**
     * A new instance reports a running session until a caller sets another State value.
     */
    public int sessionState = State.RUNNING;
    /**
     * The deprecated CPU fields are still copied by fork and printed by printStats as sys_cpu and
     * app_cpu.
     */
    @Deprecated
    public int sysCpuRate;                           //系统cpu使用率
    @Deprecated
    public int appCpuRate;                           //app cpu使用率
    public long appMemoryUse;                        //app已使用内存
    public long sysMemoryAvailable;                  //设备可用内存
    public long appCpuFreq;                          //app cpu频率
    public int audioFreeze;                          //音频卡顿时间长度（毫秒）。
    public int audioGapPacket;                       //缓冲区内平均的丢包个数。
    public int audioTotalPacket;                     //对端音频总包数。
    public int rxAudioPacketsPerSecond;              //收到的音频包个数。
    public int rxVideoPacketsPerSecond;              //收到的视频包个数。
    public int txAudioPacketsPerSecond;              //发送的音频包个数。
    public int txAudioEncodedBitrate;                //音频编码率（kbps）。
    public long txAudioSentBitrate;                  //音频发送码率（kbps）。
    public long rxBytes;                             //接收数据总量（字节数）。
    public long txBytes;                             //发送数据总量（字节数）。

    /**
     * The capacity of 3 is only a sizing hint; the list can hold any number of entries.
     */
    public ArrayList<SimulcastVideo> simulcastVideos = new ArrayList<>(3); //所有视频流的统计信息

    /**
     * Copies each scalar field one by one, so a field added to this class must also be added here,
     * or the copy keeps its default (0, or RUNNING for sessionState).
     */
    public SessionStats fork() {
        SessionStats copy = new SessionStats();
        copy.sessionState = sessionState;
        copy.audioFreeze = audioFreeze;
        copy.audioGapPacket = audioGapPacket;
        copy.audioTotalPacket = audioTotalPacket;
        copy.rxAudioPacketsPerSecond = rxAudioPacketsPerSecond;
        copy.rxVideoPacketsPerSecond = rxVideoPacketsPerSecond;
        copy.txAudioPacketsPerSecond = txAudioPacketsPerSecond;
        copy.txAudioEncodedBitrate = txAudioEncodedBitrate;
        copy.txAudioSentBitrate = txAudioSentBitrate;
        copy.rxBytes = rxBytes;
        copy.txBytes = txBytes;
        copy.appCpuFreq = appCpuFreq;
        copy.appCpuRate = appCpuRate;
        copy.appMemoryUse = appMemoryUse;
        copy.sysMemoryAvailable = sysMemoryAvailable;
        copy.sessionDuration = sessionDuration;
        copy.sysCpuRate = sysCpuRate;
        // The copy's list starts empty, so entries are appended in the same order with no
        // leftovers, and no entry object is shared between the two lists.
        for (SimulcastVideo video : simulcastVideos)
            copy.simulcastVideos.add(video.fork());
        return copy;
    }

    /**
     * RUNNING and SELF_LEAVING both give false; only STOPPED gives true.
     */
    public boolean isSessionStopped() {
        return sessionState == State.STOPPED;
    }

    /**
     * 打印引擎内部通话相关统计信息
     */
    public void printStats(Printer printer) {
        // Each %s prints the boxed value's toString, so no locale grouping is applied; for example
        // rxBytes 2048 prints as "rx:2048 bytes".
        printer.println(String.format("a_freezed:%s, a_gap:%s, a_packet:%s, rx:%s bytes, tx:%s bytes",
            audioFreeze, audioGapPacket, audioTotalPacket, rxBytes, txBytes));
        printer.println(String.format("rx_a_pps:%s, tx_a_pps:%s, tx_a_enc_rate:%s kbps, tx_a_sen_rate:%s kbps",
            rxAudioPacketsPerSecond, txAudioPacketsPerSecond, txAudioEncodedBitrate, txAudioSentBitrate));
        printer.println(String.format("rx_v_pps:%s", rxVideoPacketsPerSecond));
        // No unit conversion happens here; the ms, khz and mb labels are plain text and assume the
        // fields already hold values in those units.
        printer.println(String.format("duration:%s ms, sys_cpu:%s, app_cpu:%s, cpu_freq:%s khz, app_mem:%s mb, mem_available:%s mb",
            sessionDuration, sysCpuRate, appCpuRate, appCpuFreq, appMemoryUse, sysMemoryAvailable));
        // Per-stream lines follow the session lines, one for each entry in list order; an empty
        // list prints nothing more.
        for (SimulcastVideo video : simulcastVideos)
            video.printStats(printer);
    }

    /**
     * Plain int constants rather than an enum, so sessionState accepts any int; only STOPPED is
     * tested in this class.
     */
    public interface State {
        /**
         * 正常通话
         */
        int RUNNING = 0;

        /**
         * 已经调用leave方法，正在离开房间
         */
        int SELF_LEAVING = 1;

        /**
         * 通话停止
         */
        int STOPPED = 2;
    }

    /**
     * 视频质量统计数据
     */
    public static class SimulcastVideo {

        /**
         * 视频流类型
         */
        public int videoType;
        /**
         * 视频编码时码率（kbps）
         */
        public int txVideoEncodedBitrate;
        /**
         * 视频编码时丢帧率（如果有）
         */
        public int txVideoSkipFrameRate;
        /**
         * 视频编码时帧率
         */
        public int txVideoEncodedFrameRate;
        /**
         * 视频关键帧编码间隔
         */
        public int txVideoEncodedGop;
        /**
         * 视频发送总包数
         */
        public int txVideoPacketsPerSecond;
        /**
         * 视频发送数据量
         */
        public long txVideoSentBitrate;
        /**
         * 视频编码时强制 IDR 帧次数
         */
        public int txVideoEncodedForceIFrame;
        /**
         * 视频编码时硬编回退软编次数
         */
        public int txVideoHwFallback;
        /**
         * 视频编码时使用率（百分比）
         */
        public int txVideoEncodeUsage;
        /**
         * 视频编码时使用的编码类型
         */
        public int txVideoCodec;

        /**
         * Sets only the stream type; every counter starts at 0.
         */
        public SimulcastVideo(int type) {
            this.videoType = type;
        }

        /**
         * Used by fork, which then sets videoType itself.
         */
        public SimulcastVideo() {

        }

        /**
         * Copies all eleven fields, so a field added to SimulcastVideo must be added here too.
         */
        public SimulcastVideo fork() {
            SimulcastVideo copy = new SimulcastVideo();
            copy.videoType = videoType;
            copy.txVideoPacketsPerSecond = txVideoPacketsPerSecond;
            copy.txVideoEncodedBitrate = txVideoEncodedBitrate;
            copy.txVideoSentBitrate = txVideoSentBitrate;
            copy.txVideoSkipFrameRate = txVideoSkipFrameRate;
            copy.txVideoEncodedFrameRate = txVideoEncodedFrameRate;
            copy.txVideoEncodedForceIFrame = txVideoEncodedForceIFrame;
            copy.txVideoEncodedGop = txVideoEncodedGop;
            copy.txVideoHwFallback = txVideoHwFallback;
            copy.txVideoEncodeUsage = txVideoEncodeUsage;
            copy.txVideoCodec = txVideoCodec;
            return copy;
        }

        /**
         * hashCode and equals both use only videoType, so entries with the same type are equal
         * whatever their counters; for example, list.indexOf(new SimulcastVideo(1)) finds the
         * stream of type 1.
         */
        @Override
        public int hashCode() {
            return videoType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // Comparing getClass rather than using instanceof means a subclass instance never
            // equals a plain SimulcastVideo.
            if (obj == null || getClass() != obj.getClass())
                return false;
            SimulcastVideo other = (SimulcastVideo) obj;
            return videoType == other.videoType;
        }

        public void printStats(Printer printer) {
            // Prints only the type, packet rate and the two bitrates; the other counters appear
            // only in toString.
            printer.println(String.format("tv_v_type:%s, tx_v_pps:%s, tx_v_enc_rate:%s kbps, tx_v_sen_rate:%s kbps",
                videoType, txVideoPacketsPerSecond, txVideoEncodedBitrate, txVideoSentBitrate));
        }

        @Override
        public String toString() {
            // Covers nine fields; txVideoEncodeUsage and txVideoCodec are not included in this
            // text.
            return "SimulcastVideo{" +
                "videoType=" + videoType +
                ", pps=" + txVideoPacketsPerSecond +
                ", enc_rate=" + txVideoEncodedBitrate +
                ", sen_rate=" + txVideoSentBitrate +
                ", skip=" + txVideoSkipFrameRate +
                ", enc_fps=" + txVideoEncodedFrameRate +
                ", force_i=" + txVideoEncodedForceIFrame +
                ", gop=" + txVideoEncodedGop +
                ", fallback=" + txVideoHwFallback +
                '}';
        }

    }

}
