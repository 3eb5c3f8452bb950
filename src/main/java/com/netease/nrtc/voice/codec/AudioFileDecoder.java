/*
 * Decodes the first usable audio track of a file into PCM with MediaExtractor and MediaCodec, one
 * small step per decodeFrame call, copying each decoded chunk into a reused direct buffer. Setup
 * runs either on the caller's thread (initBlock) or on a private HandlerThread (initUnblock),
 * moving mStatus from Nop to Preparing and then to Prepared or PrepareFailed. seekTo and rewind
 * only record a target in seekPos, which the next decodeFrame applies. release is deferred while
 * decodeFrame runs: releaseInner returns early when isDecoding is set, and decodeFrame calls
 * release again when it finishes. End of output comes from the codec's EOS flag or from a
 * byte-count estimate of how near the playback position is to the track duration.
 */
package com.netease.nrtc.voice.codec;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.nrtc.compat.CompatInitializer;
import com.netease.nrtc.compat.SettingKey;
import com.netease.yunxin.base.annotation.IntDef;
import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.thread.ThreadUtils;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Compatibility;
import com.netease.yunxin.base.utils.LooperUtils;
import com.netease.yunxin.base.utils.StringUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 调用逻辑：init -> loop{decodeFrame -> handle ..} -> release
 */
@Keep
public class AudioFileDecoder {

    private static final String TAG = "AudioFileDecoder";
    private static final long NONE_SEEK = -1;
    /**
     * After every 5th consecutive INFO_TRY_AGAIN_LATER, decodeFrame checks whether the estimated
     * position is already near the end.
     */
    private static final int DEQUEUE_TRY_COUNT = 5;
    private static final int SECOND_TO_MACRO = 1000 * 1000;
    /**
     * 1,000,000 * 150 / 1000 = 150,000 us, so "near the end" means within 150 ms of the track
     * duration.
     */
    private static final int FRAME_THRESHOLD = SECOND_TO_MACRO * 150 / 1000;
    private static final int BIT_PER_SAMPLE = 16;
    // init status
    private static final int sStatusNop = -2;
    private static final int sStatusPreparing = 1;
    private static final int sStatusPrepared = 0;
    private static final int sStatusPrepareFailed = -1;

    private volatile MediaExtractor mExtractor;
    private MediaCodec mMediaCodec;
    private volatile MediaFormat mMediaFormat;
    private ByteBuffer mOutputBuffer;
    private boolean mInputEOF = false;
    private boolean mOutputEOF = false;
    private boolean mOutputReady = false;
    @IntDef(value = {sStatusNop, sStatusPreparing, sStatusPrepared, sStatusPrepareFailed})
    private volatile int mStatus = sStatusNop;

    /**
     * A value of -1 means no seek is pending. seekTo may set it from another thread, and
     * decodeFrame consumes it atomically.
     */
    private AtomicLong seekPos = new AtomicLong(NONE_SEEK);
    /**
     * Estimated output position: set to the seek target on a seek, then advanced by decoded bytes
     * divided by byteRate in isEndOfStream.
     */
    private long decodedPresentationTimeUs = 0;
    private int dequeueTryCount = 0;
    /**
     * Holds the near-end result from the previous output dequeue. Once input has hit EOS, a true
     * value here ends output.
     */
    private boolean isOutputEOFMonitor = false;

    private HandlerThread handlerThread;
    private boolean isCallRelease;
    private volatile Handler handler;
    /**
     * Checked by releaseInner on the handler thread, so the codec is not stopped while decodeFrame
     * is using it.
     */
    private volatile boolean isDecoding;

    /**
     * PCM bytes per second of decoded output. It stays 0 until initInner succeeds, and then
     * isEndOfStream makes no estimate.
     */
    private int byteRate = 0;

    @Keep
    public boolean decodeFrame() {
        isDecoding = true;
        if (isCallReleased()) {
            isDecoding = false;
            // A release requested earlier may have been skipped by releaseInner. Calling release
            // again here, with isDecoding now cleared, lets it finish.
            release();
            return false;
        }
        if (!isPrepared()) {
            isDecoding = false;
            return false;
        }
        // getAndSet applies each seek only once. flush drops buffers already queued, so audio from
        // before the seek is not emitted afterwards.
        long seek = seekPos.getAndSet(NONE_SEEK);
        if (seek >= 0) {
            decodedPresentationTimeUs = seek;
            mExtractor.seekTo(seek, MediaExtractor.SEEK_TO_NEXT_SYNC);
            mMediaCodec.flush();
        }

        /* input */
        if (!mInputEOF) {
            int dequeueInputIndex = mMediaCodec.dequeueInputBuffer(0);
            if (dequeueInputIndex >= 0) {
                ByteBuffer inputBuffer = Compatibility.runningOnLollipopOrHigher() ? mMediaCodec.getInputBuffer(dequeueInputIndex)
                        : mMediaCodec.getInputBuffers()[dequeueInputIndex];
                int sampleSize = mExtractor.readSampleData(inputBuffer, 0);
                // readSampleData returns a negative value when there are no more samples. The
                // empty buffer is still queued, but with the EOS flag set, so the codec can drain.
                if (sampleSize <= 0) {
                    mInputEOF = true;
                    sampleSize = 0;
                }
                long presentationTimeUs = mExtractor.getSampleTime();
                int inputFlag = mExtractor.getSampleFlags();
                if (mInputEOF) {
                    inputFlag |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                }
                mMediaCodec.queueInputBuffer(dequeueInputIndex, 0, sampleSize, presentationTimeUs, inputFlag);
                mExtractor.advance();
            } else {
                Trace.d(TAG, "decoder dequeue input buffer error : " + dequeueInputIndex);
            }
        }

        /* output */
        if (!mOutputEOF) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int dequeueIndex = mMediaCodec.dequeueOutputBuffer(info, 0);
            // Cleared on every pass, so callers read getOutputBuffer only when this call actually
            // produced data.
            mOutputReady = false;
            switch (dequeueIndex) {
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    dequeueTryCount += 1;
                    // Without an EOS-flagged buffer, this ends output when the codec keeps
                    // returning nothing and the estimate is within 150 ms of the end. For example,
                    // with a 10,000,000 us duration and an estimate of 9,900,000 us, the 5th empty
                    // try sets EOF.
                    if (dequeueTryCount % DEQUEUE_TRY_COUNT == 0
                            && getDurationUs() - decodedPresentationTimeUs <= FRAME_THRESHOLD) {
                        mOutputEOF = true;
                    }
                    Trace.d(TAG, "decode:INFO_TRY_AGAIN_LATER");
                    break;
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    Trace.d(TAG, "decode:INFO_OUTPUT_BUFFERS_CHANGED");
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    Trace.i(TAG, "decode:INFO_OUTPUT_FORMAT_CHANGED");
                    Trace.i(TAG, "decode output new format:" + mMediaCodec.getOutputFormat().toString());
                    break;
                default:
                    if (dequeueIndex >= 0) {
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                            mOutputEOF = true;
                        } else if (mInputEOF && isOutputEOFMonitor) {
                            mOutputEOF = true;
                        }
                        if (Compatibility.runningOnLollipopOrHigher()) {
                            cloneByteBuffer(mMediaCodec.getOutputBuffer(dequeueIndex));
                        } else {
                            cloneByteBuffer(mMediaCodec.getOutputBuffers()[dequeueIndex], info.size);
                        }
                        // The codec buffer goes back to the codec only after its bytes have been
                        // copied into mOutputBuffer.
                        mMediaCodec.releaseOutputBuffer(dequeueIndex, false);
                        mOutputReady = true;
                    } else {
                        Trace.e(TAG, "decoder dequeue output buffer error : " + dequeueIndex);
                    }
                    // This also runs for unexpected negative indices. It adds info.size bytes to
                    // the estimate; for example, 4096 bytes at 176,400 B/s adds about 23,219 us.
                    isOutputEOFMonitor = isEndOfStream(info.size);
                    dequeueTryCount = 0;
                    break;
            }
        }
        isDecoding = false;
        if (isCallReleased()) {
            release();
        }
        // Returns true while more output may still come, so the caller keeps looping.
        return !mOutputEOF;
    }

    @Keep
    public int getBitPerSample() {
        MediaFormat mediaFormat = mMediaCodec.getOutputFormat();
        try {
            return mediaFormat.getInteger("bit-width");
        } catch (Exception e) {
            return BIT_PER_SAMPLE;
        }
    }

    @Keep
    public int getChannelCount() {
        // Returns -1 before a format is known, or after releaseInner clears it.
        return mMediaFormat == null ? -1 : mMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    @Keep
    public long getCurrentUs() {
        // Reports the extractor's read position, which is on the input side and can be ahead of
        // the audio already decoded.
        return mExtractor == null ? -1 : mExtractor.getSampleTime();
    }

    @Keep
    public long getDurationUs() {
        return mMediaFormat == null ? -1 : mMediaFormat.getLong(MediaFormat.KEY_DURATION);
    }

    @Keep
    public ByteBuffer getOutputBuffer() {
        return mOutputBuffer;
    }

    @Keep
    public int getSampleRate() {
        return mMediaFormat == null ? -1 : mMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    @Keep
    public int getStatus() {
        return mStatus;
    }

    @Keep
    public boolean initBlock(File file) {
        if (mStatus != sStatusNop) {
            return false;
        }
        if (!file.exists()) {
            Trace.e(TAG, "init audio decoder error, file is not exists!");
            return false;
        }
        initInner(file.getAbsolutePath());
        return mStatus == sStatusPrepared;
    }

    @Keep
    public boolean initUnblock(String path) {
        if (StringUtils.isEmpty(path)) {
            Trace.e(TAG, "init audio decoder error, path is empty!");
            return false;
        }
        if (isCallReleased()) {
            ThreadUtils.joinUninterruptibly(handlerThread, 1000);
            Trace.w(TAG, "init audio decoder , but pre is release ing , so wait");
        }
        if (mStatus != sStatusNop) {
            return false;
        }
        if (handler == null) {
            handlerThread = new HandlerThread("audio_file_decoder_prepare");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        mStatus = sStatusPreparing;
        handler.post(() -> AudioFileDecoder.this.initInner(path));
        return true;
    }

    public boolean isOutputEOF() {
        return mOutputEOF;
    }

    @Keep
    public boolean isOutputReady() {
        return mOutputReady;
    }

    @Keep
    public void release() {
        Trace.i(TAG, "release file decoder");
        setCallRelease(true);
        decodedPresentationTimeUs = 0;
        if (handler == null) {
            releaseInner();
        } else {
            handler.post(this::releaseInner);
        }
    }

    @Keep
    public void rewind() {
        seekTo(0);
        mInputEOF = false;
        mOutputEOF = false;
        mOutputReady = false;
    }

    @Keep
    public boolean seekTo(long positionUs) {
        if (!isPrepared()) {
            return false;
        }
        if (positionUs > 0) {
            seekPos.set(positionUs);
        } else {
            seekPos.set(0);
        }
        return true;
    }

    /**
     * Grows the reusable direct buffer only when the new chunk does not fit. After put, its
     * position equals its limit, which is the chunk length.
     */
    private void cloneByteBuffer(ByteBuffer inputBuffer) {
        if (mOutputBuffer == null || mOutputBuffer.capacity() < inputBuffer.limit()) {
            if (mOutputBuffer != null) {
                mOutputBuffer.clear();
                mOutputBuffer = null;
            }
            mOutputBuffer = ByteBuffer.allocateDirect(inputBuffer.limit());
        }
        mOutputBuffer.position(0);
        mOutputBuffer.limit(inputBuffer.limit());
        mOutputBuffer.put(inputBuffer);
    }

    /**
     * The pre-Lollipop path uses info.size as the length of valid data and limits the codec buffer
     * to it before copying.
     */
    private void cloneByteBuffer(ByteBuffer inputBuffer, int size) {
        if (mOutputBuffer == null || mOutputBuffer.capacity() < size) {
            if (mOutputBuffer != null) {
                mOutputBuffer.clear();
                mOutputBuffer = null;
            }
            mOutputBuffer = ByteBuffer.allocateDirect(size);
        }
        mOutputBuffer.position(0);
        mOutputBuffer.limit(size);
        inputBuffer.limit(size);
        mOutputBuffer.put(inputBuffer);
    }

    /**
     * Selects the first audio track whose MIME type is not on the configured skip list. On
     * Lollipop and later it prefers a decoder found through MediaCodecList, and otherwise creates
     * one by MIME type.
     */
    private boolean initInner(String path) {
        seekPos.set(NONE_SEEK);
        mStatus = sStatusPreparing;
        try {
            mExtractor = new MediaExtractor();
            mExtractor.setDataSource(path);
            int numTracks = mExtractor.getTrackCount();
            // All tracks are unselected first, so the extractor returns samples only from the
            // track chosen below.
            for (int i = 0; i < numTracks; ++i) {
                mExtractor.unselectTrack(i);
            }
            List<String> skipDecoders = null;
            if (CompatInitializer.hasKey(SettingKey.SKIP_DECODE_MIMES)) {
                skipDecoders = CompatInitializer.getList(SettingKey.SKIP_DECODE_MIMES);
            }
            for (int i = 0; i < numTracks; ++i) {
                mMediaFormat = mExtractor.getTrackFormat(i);
                String mime = mMediaFormat.getString(MediaFormat.KEY_MIME);
                if (mime.contains("audio/")) {
                    if (skipDecoders != null && skipDecoders.contains(mime)) {
                        continue;
                    }
                    mExtractor.selectTrack(i);
                    if (Compatibility.runningOnLollipopOrHigher()) {
                        String valid = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(mMediaFormat);
                        if (StringUtils.isNotEmpty(valid)) {
                            mMediaCodec = MediaCodec.createByCodecName(valid);
                            Trace.i(TAG, "create codec by name: " + valid);
                        }
                    }
                    if (mMediaCodec == null) {
                        mMediaCodec = MediaCodec.createDecoderByType(mime);
                        Trace.i(TAG, "create codec by type: " + mime);
                    }
                    if (mMediaCodec != null) {
                        mMediaCodec.configure(mMediaFormat, null, null, 0);
                        Trace.i(TAG, "configure codec:" + mMediaFormat.toString());
                        break;
                    }
                }
            }
            if (mMediaCodec != null) {
                // For example, 44100 Hz * (16 / 8) bytes * 2 channels = 176,400 bytes per second.
                byteRate = getSampleRate() * (getBitPerSample() / 8) * getChannelCount();
                mMediaCodec.start();
                mStatus = sStatusPrepared;
                return true;
            }

        } catch (Exception e) {
            Trace.e(TAG, "init audio decoder exception, " + e.getMessage());
            // If releaseInner runs at once, it resets the status to Nop, and the line below then
            // overwrites it with PrepareFailed. If releaseInner is posted instead, it runs
            // afterwards and leaves the status at Nop.
            release();
        }
        mStatus = sStatusPrepareFailed;
        return false;
    }

    private boolean isCallReleased() {
        synchronized (this) {
            return isCallRelease;
        }
    }

    private boolean isEndOfStream(int readBufferdTime) {
        if (byteRate == 0) {
            Trace.e(TAG, "byteRate is 0 ");
            return false;
        }
        decodedPresentationTimeUs = (long) (decodedPresentationTimeUs + readBufferdTime * 1.0 / byteRate * SECOND_TO_MACRO);
        return getDurationUs() - decodedPresentationTimeUs <= FRAME_THRESHOLD;
    }

    private boolean isPrepared() {
        return mStatus == sStatusPrepared;
    }

    private void releaseInner() {
        // Skipping is safe because decodeFrame calls release again at its end while isCallRelease
        // is still set.
        if (isDecoding) {
            Trace.i(TAG, "release inner file decoder , decoding , return ");
            return;
        }
        try {
            if (mMediaCodec != null) {
                if (Compatibility.runningOnJellyBeanMR2OrHigher()) {
                    Trace.i(TAG, "release codec:" + mMediaCodec.getName());
                } else {
                    Trace.i(TAG, "release codec");
                }
                mMediaCodec.stop();
                mMediaCodec.release();
                mMediaCodec = null;
            }
        } catch (Exception e) {
            Trace.e(TAG, "release MediaCodec exception:" + e.getMessage());
        }
        if (mExtractor != null) {
            mExtractor.release();
            mExtractor = null;
        }
        if (handler != null) {
            // Quitting the looper ends the HandlerThread that initUnblock joins, and a later
            // initUnblock call creates a new thread.
            LooperUtils.quitSafely(handler);
            handler = null;
        }
        mMediaFormat = null;
        mInputEOF = false;
        mOutputEOF = false;
        mOutputReady = false;
        mStatus = sStatusNop;
        // Cleared last, so initUnblock accepts a new init only after every resource above has been
        // released.
        setCallRelease(false);
    }

    private void setCallRelease(boolean release) {
        synchronized (this) {
            isCallRelease = release;
        }
    }
}
