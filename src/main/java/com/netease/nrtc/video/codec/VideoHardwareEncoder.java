/*
 * Wraps an Android MediaCodec hardware encoder: raw or texture frames go in on one encode thread,
 * and encoded frames come back through the native callback nativeOnEncodedFrame. encode() rebuilds
 * the codec when the size or input path changes, queues a FrameInfo.Builder in pendingFrames, then
 * feeds the codec by drawing into an EGL input surface or by copying YUV into an input buffer. A
 * separate OutputThread dequeues encoded buffers and pairs each one with the oldest pending
 * builder. It prepends the stored codec config to H.264/H.265 key frames and posts the result to
 * the handler captured at construction. The two threads share running, pendingFrames, configBuffer
 * and the bitrate fields; init must run before encode, and release ends the output thread, which
 * then tears the codec down itself.
 */
package com.netease.nrtc.video.codec;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.netease.nrtc.sdk.common.YuvHelper;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglBase14;
import com.netease.nrtc.video.gl.GlRectDrawer;
import com.netease.nrtc.video.render.VideoFrameDrawer;
import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.thread.ThreadChecker;
import com.netease.yunxin.base.thread.ThreadUtils;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Compatibility;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@TargetApi(19)
@Keep
public class VideoHardwareEncoder {
    private static final String TAG = "VideoHardwareEncoder";

    /**
     * Upper bound in milliseconds that release waits for the output thread join or the release
     * latch before reporting VIDEO_CODEC_TIMEOUT.
     */
    private static final long MAX_ENCODE_LATENCY_MS = 10000;
    /**
     * encode refuses a frame only once more than this many are queued, so up to 11 frames can be
     * awaiting output: with 10 queued the next one is accepted, making 11, and the one after that
     * is refused.
     */
    private static final int MAX_ENCODE_FRAME_DIFF = 10;
    /**
     * An output thread whose last processed buffer is older than this is treated as stuck by
     * isResponsive, which turns a full queue into a software-fallback result instead of a plain
     * drop.
     */
    private static final long OUTPUT_TIMEOUT_THRESHOLD_MS = 5000;

    /**
     * Shared across all encoder instances only to give each output thread a distinct numbered
     * name.
     */
    private static AtomicInteger outputThreadCount = new AtomicInteger();

    private final String codecName;
    private final VideoCodecType codecType;
    /**
     * Color format passed to configure in surface mode; surface mode is possible only when this
     * and eglContext are both non-null.
     */
    private final Integer surfaceColorFormat;
    /**
     * Color format for byte-buffer input; the constructor maps it to inputLayout, which picks
     * between the I420 copy and the NV12 conversion in encodeBuffer.
     */
    private final Integer colorFormat;
    private final Map<String, String> extraParams;
    private final int iFrameInterval;
    private final boolean highProfile;
    private final EglBase14.Context eglContext;
    /**
     * Detached in the constructor and at the end of release, then checked in every encode-side
     * method and also in deliverFrame, which runs through the handler.
     */
    private final ThreadChecker encodeThreadChecker = new ThreadChecker();
    private final ThreadChecker outputThreadChecker = new ThreadChecker();
    private OutputThread outputThread;
    /**
     * Holds the codec-specific data copied by the output thread; it is prepended to H.264/H.265
     * key frames and set to null whenever the codec is released.
     */
    private ByteBuffer configBuffer = null;
    /**
     * Stays 0 when colorFormat is null; encodeBuffer treats any value other than INPUT_LAYOUT_I420
     * as NV12.
     */
    private int inputLayout;
    private int width;
    private int height;
    private int frameRate;
    /**
     * Volatile because the encode thread clears it in release, while the output thread polls it to
     * leave its loop and deliverFrame checks it before calling native code.
     */
    private volatile boolean running = false;
    /**
     * Set by the output thread on an IllegalStateException; encode then returns -1 for every frame
     * until initInternal resets it.
     */
    private boolean outputFailed;
    /**
     * Written by whichever thread releases the codec and read by release after the join or latch,
     * hence volatile; reset to null at the start of each release.
     */
    private volatile Exception releaseException = null;
    /**
     * True when input goes through the EGL surface rather than input buffers; chosen in init and
     * switched through reconfigure.
     */
    private boolean surfaceMode;
    private MediaCodec mediaCodec;
    private EglBase14 eglBase;
    private Surface inputSurface;
    private final GlRectDrawer rectDrawer = new GlRectDrawer();
    private final VideoFrameDrawer frameDrawer = new VideoFrameDrawer();

    /**
     * FIFO of metadata for frames handed to the codec but not yet output; encode appends at the
     * tail and the output thread polls the head, so each encoded buffer gets the metadata of the
     * oldest submitted frame.
     */
    private final BlockingDeque<FrameInfo.Builder> pendingFrames = new LinkedBlockingDeque<>();
    /**
     * Bound to the constructing thread's looper; when that thread has none it stays null, and
     * encoded frames are never posted or delivered.
     */
    private Handler handler;
    /**
     * Opaque value passed back unchanged in every nativeOnEncodedFrame call.
     */
    private long nativeContext = 0;

    /**
     * currentBitrate is what the codec is running at and targetBitrate what was last requested,
     * both in bits per second; the output thread applies any difference on its next non-config
     * buffer.
     */
    private int currentBitrate;
    private int targetBitrate;
    private int targetFramerate;

    /**
     * Per-frame metadata that travels from encode to deliverFrame alongside the encoded bytes.
     */
    public static class FrameInfo {
        public final int width;
        public final int height;
        public final long timestamp;
        public final boolean keyFrame;
        public final int rotation;
        public final boolean textureBacked;
        public final Integer extra;

        private FrameInfo(int width, int height, long timestamp, boolean keyFrame, int rotation, boolean textureBacked, Integer extra) {
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
            this.keyFrame = keyFrame;
            this.rotation = rotation;
            this.textureBacked = textureBacked;
            this.extra = extra;
        }

        public static Builder newBuilder() { return new Builder(); }

        /**
         * The builder, not a built FrameInfo, is queued because keyFrame is known only once the
         * codec reports the output flags; the output thread sets it and then builds.
         */
        public static class Builder {
            private int width;
            private int height;
            private long timestamp;
            private boolean keyFrame;
            private int rotation;
            private boolean textureBacked;
            private Integer extra;

            private Builder() {}

            public Builder setWidth(int width) {
                this.width = width;
                return this;
            }

            public Builder setHeight(int height) {
                this.height = height;
                return this;
            }

            public Builder setTimestamp(long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder setKeyFrame(boolean keyFrame) {
                this.keyFrame = keyFrame;
                return this;
            }

            public Builder setRotation(int rotation) {
                this.rotation = rotation;
                return this;
            }

            public Builder setTextureBacked(boolean textureBacked) {
                this.textureBacked = textureBacked;
                return this;
            }

            public FrameInfo build() {
                return new FrameInfo(width, height, timestamp, keyFrame, rotation, textureBacked, extra);
            }
        }
    }

    /**
     * Should run on the thread whose looper is to receive encoded frames; colorFormat is mapped at
     * once, so an unsupported value throws IllegalArgumentException here rather than in init.
     */
    public VideoHardwareEncoder(String codecName,
                                VideoCodecType codecType,
                                Integer surfaceColorFormat,
                                Integer colorFormat,
                                Map<String, String> extraParams,
                                int iFrameInterval,
                                boolean highProfile,
                                long nativeObject,
                                EglBase14.Context sharedContext) {
        this.codecName = codecName;
        this.codecType = codecType;
        this.surfaceColorFormat = surfaceColorFormat;
        this.colorFormat = colorFormat;
        this.extraParams = extraParams;
        this.iFrameInterval = iFrameInterval;
        this.highProfile = highProfile;
        this.eglContext = sharedContext;
        if (colorFormat != null) {
            this.inputLayout = toInputLayout(colorFormat);
        }
        this.nativeContext = nativeObject;

        // Unbinds the checker so binding happens on the next checked call, normally init, rather
        // than here.
        encodeThreadChecker.detachThread();

        Looper looper = Looper.myLooper();
        if (looper != null) {
            handler = new Handler(looper);
        } else {
            handler = null;
            Trace.w(TAG, "encode thread no looper!!");
        }
    }

    /**
     * Returns 0 on success, 1 when the frame is dropped (queue full or no input buffer), -7 before
     * init, -1 after an output failure or an encode error, -13 when the output thread looks
     * stalled, or whatever code reconfigure returns.
     */
    @Keep
    private int encode(VideoFrame videoFrame, boolean encodeKeyFrame) {
        encodeThreadChecker.checkIsOnValidThread();
        if (mediaCodec == null) {
            return -7;
        }
        if (outputFailed) {
            return -1;
        }

        boolean textureBuffer = videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer;
        int width = videoFrame.getBuffer().getWidth();
        int height = videoFrame.getBuffer().getHeight();
        // A texture frame goes through the EGL surface only when surface encoding is possible;
        // otherwise it is converted to I420 in encodeBuffer.
        boolean generatingTextureBuffer = textureBuffer && isSurfaceEncodingSupported();
        // Any change of resolution or input path tears down and rebuilds the codec before this
        // frame; for example, switching from 1280x720 buffer frames to 640x360 texture frames
        // triggers exactly one reconfigure.
        if (width != this.width || height != this.height || generatingTextureBuffer != surfaceMode) {
            int ret = reconfigure(width, height, generatingTextureBuffer);
            if (ret != 0) {
                return ret;
            }
        }

        final OutputThread currentOutputThread = this.outputThread;
        // Back-pressure: with more than 10 frames awaiting output the frame is dropped, and if the
        // output thread has also produced nothing for 5 s, -13 tells the caller to fall back to
        // software.
        if (pendingFrames.size() > MAX_ENCODE_FRAME_DIFF) {
            // A missing output thread counts as responsive, so this case is reported as a plain
            // drop.
            if (currentOutputThread == null || currentOutputThread.isResponsive()) {
                Trace.e(TAG, "Dropped frame, encoder queue full");
                return 1;
            }
            currentOutputThread.dumpStackTrace();
            Trace.e(TAG, "encode fallback to sw for long time.");
            return -13;
        }

        long timestampMs = videoFrame.getTimestampMs();
        if (encodeKeyFrame) {
            // The sync-frame request is sent before this frame is submitted to the codec; a failed
            // request is only logged.
            requestKeyFrame();
        }

        // Size of a 4:2:0 frame, a full luma plane plus two quarter-size chroma planes: 640x480
        // gives 307200 + 153600 = 460800 bytes. Only the buffer path uses it.
        final int bufferSize = height * width * 3 / 2;
        FrameInfo.Builder frameInfoBuilder = FrameInfo.newBuilder()
                .setTimestamp(timestampMs)
                .setTextureBacked(textureBuffer)
                .setHeight(height)
                .setWidth(width)
                .setRotation(videoFrame.getRotation());

        // Queued before submission, because the output thread may produce the matching output at
        // any moment after the codec receives the frame.
        pendingFrames.offer(frameInfoBuilder);

        int encodeStatus;
        if (surfaceMode) {
            // The surface path takes nanoseconds and the buffer path microseconds, so 33 ms
            // becomes 33000000 ns or 33000 us.
            encodeStatus = encodeTexture(
                    TimeUnit.MILLISECONDS.toNanos(timestampMs), videoFrame);
        } else {
            encodeStatus = encodeBuffer(
                    TimeUnit.MILLISECONDS.toMicros(timestampMs), videoFrame, bufferSize);
        }
        if (encodeStatus != 0) {
            // pollLast removes the builder just offered, so the queue lists only frames the codec
            // actually received.
            pendingFrames.pollLast();
        }

        return encodeStatus;
    }

    /**
     * Stops the codec either by ending the output thread, which releases the codec on its way out,
     * or, when no output thread exists (as after a failed initInternal), on a temporary thread. It
     * waits up to 10 s and maps the outcome to 0, -6 or -1.
     */
    @Keep
    private int release() {
        encodeThreadChecker.checkIsOnValidThread();
        final int returnValue;
        releaseException = null;

        if (outputThread == null) {
            if (mediaCodec == null) {
                returnValue = 0;
            } else {
                final CountDownLatch releaseDone = new CountDownLatch(1);

                // Running stop and release on a separate thread lets this method give up after the
                // timeout even if a codec call blocks.
                Runnable runMediaCodecRelease = () -> releaseOnReleaseThread(releaseDone);
                new Thread(runMediaCodecRelease).start();

                if (!ThreadUtils.awaitUninterruptibly(releaseDone, MAX_ENCODE_LATENCY_MS)) {
                    Trace.e(TAG, "Media encoder release timeout");
                    returnValue = VIDEO_CODEC_TIMEOUT;
                } else if (releaseException != null) {
                    Trace.e(TAG, "Media encoder release exception:" + releaseException);
                    returnValue = VIDEO_CODEC_ERROR;
                } else {
                    returnValue = VIDEO_CODEC_OK;
                }
            }
        } else {
            // Clearing running makes the output thread leave its loop after its current dequeue,
            // which takes at most 100 ms, and release the codec on its own thread.
            running = false;
            if (!ThreadUtils.joinUninterruptibly(outputThread, MAX_ENCODE_LATENCY_MS)) {
                Trace.e(TAG, "Media encoder release timeout");
                returnValue = VIDEO_CODEC_TIMEOUT;
            } else if (releaseException != null) {
                Trace.e(TAG, "Media encoder release exception:" + releaseException);
                returnValue = VIDEO_CODEC_ERROR;
            } else {
                returnValue = VIDEO_CODEC_OK;
            }
        }

        // GL and surface resources are freed on this thread whatever the codec outcome, even after
        // a timeout.
        rectDrawer.release();
        frameDrawer.release();
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }

        // Queued metadata is dropped so frames sent to the old codec are never matched to output
        // from a new one.
        pendingFrames.clear();
        mediaCodec = null;
        outputThread = null;
        // Detaching lets the next checked call rebind; reconfigure calls initInternal straight
        // after this, on the same thread.
        encodeThreadChecker.detachThread();

        return returnValue;
    }

    /**
     * Only records the target in bits per second, so 800 kbps becomes 800000; the output thread
     * pushes it to the codec when it differs from currentBitrate.
     */
    @Keep
    private void setBitrates(final int bitrateKbps) {
        targetBitrate = bitrateKbps * 1000;
    }

    @Keep
    private void setFramerate(final int framerateFps) {
        targetFramerate = framerateFps;
    }

    /**
     * Must run on the encode thread before encode. It picks surface mode when a shared EGL context
     * and a surface color format exist, and sets current and target bitrate equal so no update is
     * sent until setBitrates changes the target. It returns initInternal's code.
     */
    @Keep
    public int init(int width, int height, int bitrateKbps, int framerateFps) {
        encodeThreadChecker.checkIsOnValidThread();
        this.width = width;
        this.height = height;
        surfaceMode = isSurfaceEncodingSupported();
        currentBitrate = bitrateKbps * 1000;
        frameRate = framerateFps;
        targetBitrate = currentBitrate;
        targetFramerate = frameRate;

        Trace.i(TAG, "init: " + width + " x " + height + ". @Fps:" + framerateFps
                + "@" + bitrateKbps + "kbps. surface mode: " + surfaceMode
                + ". high profile:" + highProfile);
        return initInternal();
    }

    /**
     * Both values are fixed at construction, so the result never changes for this instance; encode
     * compares it, per frame, with whether the buffer is a texture.
     */
    private boolean isSurfaceEncodingSupported() {
        return (eglContext != null) && (surfaceColorFormat != null);
    }

    /**
     * Creates, configures and starts the codec from the current fields, then starts a fresh output
     * thread; a creation failure returns -13 straight away, and any later failure first releases
     * what was built and then returns -13.
     */
    private int initInternal() {
        encodeThreadChecker.checkIsOnValidThread();

        try {
            mediaCodec = MediaCodec.createByCodecName(codecName);
        } catch (Exception e) {
            Trace.e(TAG, "Cannot create media encoder " + codecName + " :" + e);
            return VIDEO_CODEC_FALLBACK_SOFTWARE;
        }

        // In surface mode, isSurfaceEncodingSupported has already checked that surfaceColorFormat
        // is non-null.
        int configColorFormat = surfaceMode ? surfaceColorFormat : colorFormat;

        try {
            MediaFormat format = MediaFormat.createVideoFormat(codecType.mimeType(), width, height);
            format.setInteger(MediaFormat.KEY_BIT_RATE, currentBitrate);
            // Requests constant bitrate, plus low latency on Oreo and later and realtime priority
            // 0 on Marshmallow and later.
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, configColorFormat);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
            if (Compatibility.runningOnOreoOrHigher()) {
                format.setInteger(MediaFormat.KEY_LATENCY, 1);
            }
            if (Compatibility.runningOnMarshmallowOrHigher()) {
                format.setInteger(MediaFormat.KEY_PRIORITY, 0);
            }

            // Only H.264 gets an explicit profile and a level computed from resolution, frame rate
            // and bitrate; other codec types keep the codec's defaults.
            if (codecType == VideoCodecType.H264) {
                if (highProfile) {
                    format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
                    format.setInteger(MediaFormat.KEY_LEVEL, VideoHardwareEncoderHelper.computeAvcLevel(
                            width, height, frameRate, currentBitrate, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh));
                } else {
                    format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
                    format.setInteger(MediaFormat.KEY_LEVEL, VideoHardwareEncoderHelper.computeAvcLevel(
                            width, height, frameRate, currentBitrate, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline));
                }
            }

            Trace.i(TAG, "Format: " + format);
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            // The input surface has to be created after configure and before start; the EGL
            // context is made current on this thread so encodeTexture can draw into it.
            if (surfaceMode) {
                eglBase = new EglBase14(eglContext, EglBase.CONFIG_RECORDABLE);
                inputSurface = mediaCodec.createInputSurface();
                eglBase.createSurface(inputSurface);
                eglBase.makeCurrent();
            }

            mediaCodec.start();
        } catch (Exception e) {
            Trace.e(TAG, "initInternal failed:" + e);
            // release sees no output thread here, so it stops the codec on a temporary thread and
            // also frees any EGL surface already created.
            release();
            return VIDEO_CODEC_FALLBACK_SOFTWARE;
        }

        // Set before the output thread starts so its loop condition holds on the first check.
        running = true;
        outputFailed = false;
        // Detached so the new output thread binds the checker on its first deliverOutput.
        outputThreadChecker.detachThread();

        outputThread = createOutputThread();
        outputThread.start();

        return VIDEO_CODEC_OK;
    }

    private OutputThread createOutputThread() { return new OutputThread(); }

    /**
     * Failures are only logged, so encoding continues without a forced key frame.
     */
    private void requestKeyFrame() {
        encodeThreadChecker.checkIsOnValidThread();
        try {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mediaCodec.setParameters(params);
        } catch (IllegalStateException e) {
            Trace.e(TAG, "requestKeyFrame failed:" + e);
        }
    }

    /**
     * Runs on the output thread once its loop ends; a stop failure is only logged, while a release
     * failure is stored in releaseException for release() to report.
     */
    private void releaseOnOutputThread() {
        outputThreadChecker.checkIsOnValidThread();

        Trace.i(TAG, "Releasing MediaCodec on output thread");

        try {
            mediaCodec.stop();
        } catch (Exception e) {
            Trace.e(TAG, "Media encoder stop failed:" + e);
        }

        try {
            mediaCodec.release();
        } catch (Exception e) {
            Trace.e(TAG, "Media encoder release failed:" + e);
            releaseException = e;
        }

        configBuffer = null;
        Trace.i(TAG, "Release on output thread done");
    }


    /**
     * Drain loop for encoded output; it also records when it last processed a buffer, so encode
     * can tell a stalled codec from a busy one.
     */
    public class OutputThread extends Thread {
        private AtomicLong lastActivityTime = new AtomicLong();

        public OutputThread() {
            // Thread names become nrtc_enc_out1, nrtc_enc_out2 and so on, counted across all
            // encoders in the process.
            super("nrtc_enc_out" + VideoHardwareEncoder.getOutputThreadCounter().incrementAndGet());
        }

        @Override
        public void run() {
            while (isRunning(VideoHardwareEncoder.this)) {
                deliverOutput();
            }
            // The codec is released here, after the last dequeue has returned, so release() only
            // has to wait for this thread to end.
            releaseOnOutputThread(VideoHardwareEncoder.this);
        }

        private void deliverOutput() {
            outputThreadChecker.checkIsOnValidThread();

            try {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // Waits at most 100 ms, so a cleared running flag is noticed within about that
                // time; negative results are skipped without touching lastActivityTime.
                int index = getMediaCodec(VideoHardwareEncoder.this)
                        .dequeueOutputBuffer(info, ENCODE_OPERATION_TIMEOUT_US);
                if (index < 0) {
                    return;
                }

                ByteBuffer codecOutputBuffer;
                if (Compatibility.runningOnLollipopOrHigher()) {
                    codecOutputBuffer =
                            getMediaCodec(VideoHardwareEncoder.this).getOutputBuffer(index);
                } else {
                    codecOutputBuffer =
                            getMediaCodec(VideoHardwareEncoder.this).getOutputBuffers()[index];
                }

                if (codecOutputBuffer == null) {
                    return;
                }

                // Restricts the view to the valid bytes, so the puts below copy exactly info.size
                // bytes.
                codecOutputBuffer.position(info.offset);
                codecOutputBuffer.limit(info.offset + info.size);

                // Codec-specific data is stored, not delivered: it is copied into configBuffer for
                // later key frames, and no pending builder is used up for it.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    Trace.d(TAG, "Config frame generated. Offset: " + info.offset + ". Size: " + info.size);
                    configBuffer = ByteBuffer.allocateDirect(info.size);
                    configBuffer.put(codecOutputBuffer);
                } else {
                    final Bundle params = new Bundle();
                    // Bitrate changes are applied on this thread between buffers; for example, a
                    // target of 600000 against a current 800000 sends one update and leaves both
                    // at 600000.
                    if (getCurrentBitrate(VideoHardwareEncoder.this) != getTargetBitrate(VideoHardwareEncoder.this)) {
                        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE,
                                getTargetBitrate(VideoHardwareEncoder.this));
                        VideoHardwareEncoder.setCurrentBitrate(VideoHardwareEncoder.this,
                                getTargetBitrate(VideoHardwareEncoder.this));
                    }
                    if (!params.isEmpty()) {
                        try {
                            getMediaCodec(VideoHardwareEncoder.this).setParameters(params);
                        } catch (IllegalStateException e) {
                            Trace.e(TAG, "updateBitrate failed:" + e);
                        }
                    }

                    boolean isKeyFrame = (info.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
                    if (isKeyFrame) {
                        Trace.d(TAG, "Sync frame generated");
                    }
                    final ByteBuffer frameBuffer;
                    // For H.264 and H.265 key frames the output is the config data followed by the
                    // frame, so a 30-byte config and a 5000-byte frame give a 5030-byte buffer;
                    // configBuffer must already hold a config by then.
                    if (isKeyFrame && (getCodecType(VideoHardwareEncoder.this) == VideoCodecType.H264
                            || getCodecType(VideoHardwareEncoder.this) == VideoCodecType.H265)) {
                        Trace.d(TAG, "Prepending config frame of size "
                                + getConfigBuffer(VideoHardwareEncoder.this).capacity()
                                + " to output buffer with offset " + info.offset
                                + ", size " + info.size);
                        frameBuffer =
                                ByteBuffer.allocateDirect(info.size + getConfigBuffer(VideoHardwareEncoder.this).capacity());
                        // Rewound because the earlier put left its position at the end; without
                        // this, nothing would be copied.
                        getConfigBuffer(VideoHardwareEncoder.this).rewind();
                        frameBuffer.put(getConfigBuffer(VideoHardwareEncoder.this));
                    } else {
                        frameBuffer = ByteBuffer.allocateDirect(info.size);
                    }
                    frameBuffer.put(codecOutputBuffer);
                    // Rewound so the receiver reads from the start; the limit stays at capacity,
                    // which equals the bytes written.
                    frameBuffer.rewind();

                    // Takes the oldest submitted frame's metadata; if the queue is empty, for
                    // instance after release cleared it, the encoded bytes are dropped.
                    final FrameInfo.Builder frameInfoBuilder =
                            (FrameInfo.Builder) getPendingFrames(VideoHardwareEncoder.this).poll();
                    if (frameInfoBuilder != null) {
                        frameInfoBuilder.setKeyFrame(isKeyFrame);
                        final FrameInfo frameInfo = frameInfoBuilder.build();
                        // frameBuffer is a fresh copy, so it stays valid after releaseOutputBuffer
                        // below hands the codec buffer back.
                        if (isRunning(VideoHardwareEncoder.this) && getHandler(VideoHardwareEncoder.this) != null) {
                            getHandler(VideoHardwareEncoder.this).post(() -> deliverFrame(frameBuffer, frameInfo));
                        }
                    }
                }

                // Updated only after a real output buffer, which is what isResponsive measures.
                this.lastActivityTime.set(SystemClock.elapsedRealtime());
                getMediaCodec(VideoHardwareEncoder.this).releaseOutputBuffer(index, false);
            } catch (IllegalStateException e) {
                Trace.e(TAG, "deliverOutput failed:" + e);
                setOutputFailed(VideoHardwareEncoder.this, true);
            }
        }

        /**
         * Runs on the handler's thread and checks running again, because release may have happened
         * between posting and running.
         */
        private void deliverFrame(ByteBuffer frameBuffer, FrameInfo frameInfo) {
            if (!isRunning(VideoHardwareEncoder.this)) {
                return;
            }
            getEncodeThreadChecker(VideoHardwareEncoder.this).checkIsOnValidThread();
            onEncodedFrame(getNativeContext(VideoHardwareEncoder.this), frameBuffer, frameInfo.width, frameInfo.height,
                    frameInfo.timestamp, frameInfo.keyFrame, frameInfo.rotation, frameInfo.textureBacked);
        }

        public boolean isResponsive() {
            long lastActivity = this.lastActivityTime.get();
            // Zero means no output yet, which counts as responsive; a last output 6000 ms ago
            // exceeds 5000 and gives false.
            return lastActivity == 0 || SystemClock.elapsedRealtime() - lastActivity < OUTPUT_TIMEOUT_THRESHOLD_MS;
        }

        /**
         * Logs the output thread's current stack; encode calls it just before reporting a stall.
         */
        public void dumpStackTrace() {
            StackTraceElement[] traces = this.getStackTrace();
            if (traces.length > 0) {
                Trace.i(TAG, "OutputThread thread stacks trace:");
                for (StackTraceElement ste : traces) {
                    Trace.i(TAG, ste.toString());
                }
            }
        }
    }

    @Keep
    private static native void nativeOnEncodedFrame(long nativeContext, ByteBuffer buffer, int width,
                                                    int height, long timestamp, boolean keyFrame, int rotation,
                                                    boolean textureBacked);

    /**
     * Hands encoded data to native code; the buffer is always a direct buffer allocated in
     * deliverOutput.
     */
    public static void onEncodedFrame(long nativeContext, ByteBuffer buffer, int width, int height,
                                      long timestamp, boolean keyFrame, int rotation, boolean textureBacked) {
        nativeOnEncodedFrame(nativeContext, buffer, width, height, timestamp, keyFrame, rotation, textureBacked);
    }

    public static AtomicInteger getOutputThreadCounter() {
        return outputThreadCount;
    }

    public static boolean isRunning(VideoHardwareEncoder videoHardwareEncoder) {
        return videoHardwareEncoder.running;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setOutputFailed(VideoHardwareEncoder videoHardwareEncoder, boolean outputFailed) {
        videoHardwareEncoder.outputFailed = outputFailed;
        return outputFailed;
    }

    /**
     * Used only when release finds no output thread. Both codec calls are wrapped in catches, so
     * the latch is counted down even when they fail.
     */
    private void releaseOnReleaseThread(CountDownLatch releaseDone) {
        Trace.i(TAG, "Releasing MediaCodec on release thread");
        try {
            mediaCodec.stop();
        } catch (Exception e) {
            Trace.e(TAG, "Media encoder stop failed" + e);
        }
        try {
            mediaCodec.release();
        } catch (Exception e) {
            Trace.e(TAG, "Media encoder release failed" + e);
            releaseException = e;
        }
        configBuffer = null;
        Trace.i(TAG, "Release on release thread done");
        releaseDone.countDown();
    }

    /**
     * Draws the frame into the codec's input surface, using the EGL context made current in
     * initInternal, and submits it by swapping buffers with the presentation time; any runtime GL
     * or EGL error gives -1.
     */
    private int encodeTexture(long presentationTimestampNs, VideoFrame frame) {

        encodeThreadChecker.checkIsOnValidThread();
        try {
            // Clears the surface first so areas the drawer leaves uncovered hold no earlier
            // content.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Rotation is set to 0 so the frame is drawn unrotated; the real rotation travels in
            // FrameInfo instead.
            VideoFrame renderedFrame = new VideoFrame(frame.getBuffer(), 0, TimeUnit.NANOSECONDS.toMillis(presentationTimestampNs));
            frameDrawer.drawFrame(renderedFrame, rectDrawer, null);
            eglBase.swapBuffers(presentationTimestampNs);
        } catch (RuntimeException e) {
            Trace.e(TAG, "encodeTexture failed" + e);
            return VIDEO_CODEC_ERROR;
        }
        return VIDEO_CODEC_OK;
    }

    /**
     * Does not block: DEQUEUE_INPUT_TIMEOUT_US is 0, so with no free input buffer the frame is
     * dropped with 1 rather than waiting.
     */
    private int encodeBuffer(long presentationTimestampUs, VideoFrame frame, int bufferSize) {

        encodeThreadChecker.checkIsOnValidThread();

        final int index;

        try {
            index = mediaCodec.dequeueInputBuffer(DEQUEUE_INPUT_TIMEOUT_US);

        } catch (IllegalStateException e) {
            Trace.e(TAG, "dequeueInputBuffer failed:" + e);
            return VIDEO_CODEC_ERROR;
        }

        // -1 is MediaCodec's try-again-later result, meaning every input buffer is still in use.
        if (index == -1) {
            Trace.d(TAG, "Dropped frame, no input buffers available");
            return VIDEO_CODEC_NO_OUTPUT;
        }

        final ByteBuffer buffer;

        try {
            buffer = Compatibility.runningOnLollipopOrHigher() ?
                    mediaCodec.getInputBuffer(index)
                    : mediaCodec.getInputBuffers()[index];

        } catch (IllegalStateException e) {
            Trace.e(TAG, "getInputBuffers failed:" + e);
            return VIDEO_CODEC_ERROR;
        }

        if (buffer == null) {
            return VIDEO_CODEC_ERROR;
        }

        // Converts any buffer type, including textures when not in surface mode, to I420; it must
        // be released on every path after this.
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();

        // Rejects codec buffers smaller than width*height*3/2, for example under 460800 bytes at
        // 640x480.
        if (buffer.capacity() < bufferSize) {
            i420.release();
            return VIDEO_CODEC_ERROR;
        }

        // A planar layout gets a straight I420 copy; every other layout value gets the NV12
        // conversion with interleaved chroma.
        if (inputLayout == INPUT_LAYOUT_I420) {
            YuvHelper.I420Copy(i420.getDataY(), i420.getStrideY(), i420.getDataU(), i420.getStrideU(), i420.getDataV(), i420.getStrideV(), buffer, i420.getWidth(), i420.getHeight());
        } else {
            YuvHelper.I420ToNV12(i420.getDataY(), i420.getStrideY(), i420.getDataU(), i420.getStrideU(), i420.getDataV(), i420.getStrideV(), buffer, i420.getWidth(), i420.getHeight());
        }

        i420.release();

        try {
            // Queues exactly bufferSize bytes from offset 0, with the microsecond timestamp and no
            // flags.
            mediaCodec.queueInputBuffer(index, 0, bufferSize, presentationTimestampUs, 0);
        } catch (IllegalStateException e) {
            Trace.e(TAG, "queueInputBuffer failed:" + e);
            return VIDEO_CODEC_ERROR;
        }

        return VIDEO_CODEC_OK;
    }

    /**
     * Full teardown and rebuild with new dimensions and input mode; if release fails its code is
     * returned and no codec remains, so later encode calls return -7 until a successful init.
     */
    private int reconfigure(int width, int height, boolean surfaceMode) {

        encodeThreadChecker.checkIsOnValidThread();

        int ret = release();
        if (ret != VIDEO_CODEC_OK) {
            return ret;
        }

        this.width = width;
        this.height = height;
        this.surfaceMode = surfaceMode;

        return initInternal();
    }

    /**
     * Maps a MediaCodec color format to the copy routine encodeBuffer uses; unknown formats throw,
     * which shows up in the constructor.
     */
    private static int toInputLayout(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
            // Vendor-specific semi-planar format
            case 2141391876:
                return INPUT_LAYOUT_NV12;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                return INPUT_LAYOUT_I420;
            default:
                throw new IllegalArgumentException("Unsupported colorFormat: " + colorFormat);
        }
    }

    /**
     * The output dequeue waits 100 ms per loop pass; the input dequeue does not wait at all.
     */
    private static final int ENCODE_OPERATION_TIMEOUT_US = 100000;
    private static final int DEQUEUE_INPUT_TIMEOUT_US = 0;
    /**
     * Result codes returned by init, encode and release: 0 success, 1 frame not encoded, negatives
     * errors, with -13 asking for a software encoder.
     */
    private static final int VIDEO_CODEC_OK = 0;
    private static final int VIDEO_CODEC_ERROR = -1;
    private static final int VIDEO_CODEC_NO_OUTPUT = 1;
    private static final int VIDEO_CODEC_TIMEOUT = -6;
    private static final int VIDEO_CODEC_FALLBACK_SOFTWARE = -13;
    private static final int INPUT_LAYOUT_NV12 = 14;
    private static final int INPUT_LAYOUT_I420 = 1;

    /**
     * These static helpers take the encoder explicitly; OutputThread reaches most encoder state
     * through them rather than through direct field access.
     */
    public static void releaseOnOutputThread(VideoHardwareEncoder encoder) {
        encoder.releaseOnOutputThread();
    }

    public static ThreadChecker getOutputThreadChecker(VideoHardwareEncoder encoder) {
        return encoder.outputThreadChecker;
    }

    public static MediaCodec getMediaCodec(VideoHardwareEncoder encoder) {
        return encoder.mediaCodec;
    }

    public static ByteBuffer getConfigBuffer(VideoHardwareEncoder encoder) {
        return encoder.configBuffer;
    }

    public static VideoCodecType getCodecType(VideoHardwareEncoder encoder) {
        return encoder.codecType;
    }

    public static BlockingDeque getPendingFrames(VideoHardwareEncoder encoder) {
        return encoder.pendingFrames;
    }

    public static Handler getHandler(VideoHardwareEncoder encoder) {
        return encoder.handler;
    }

    public static ThreadChecker getEncodeThreadChecker(VideoHardwareEncoder encoder) {
        return encoder.encodeThreadChecker;
    }

    public static long getNativeContext(VideoHardwareEncoder encoder) {
        return encoder.nativeContext;
    }

    public static ByteBuffer setConfigBuffer(VideoHardwareEncoder encoder, ByteBuffer configBuffer) {
        encoder.configBuffer = configBuffer;
        return configBuffer;
    }

    public static int setCurrentBitrate(VideoHardwareEncoder encoder, int currentBitrate) {
        encoder.currentBitrate = currentBitrate;
        return currentBitrate;
    }

    public static int getCurrentBitrate(VideoHardwareEncoder encoder) {
        return encoder.currentBitrate;
    }

    public static int getTargetBitrate(VideoHardwareEncoder encoder) {
        return encoder.targetBitrate;
    }
}
