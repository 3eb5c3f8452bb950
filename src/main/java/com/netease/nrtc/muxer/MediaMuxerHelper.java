/*
 * Writes encoded video and audio samples into an MP4 file through Android's MediaMuxer. init
 * creates the muxer and records outputType. addVideoTrack and addAudioTrack register tracks and
 * start the muxer once the tracks that outputType needs exist (0 needs both, 1 needs video, 2
 * needs audio). writeVideo and writeAudio write only after that start. A video keyframe that
 * arrives earlier is copied and cached, then written when addAudioTrack starts the muxer. Every
 * method except init holds the same lock. release stops the muxer only if it was started, then
 * clears all track state.
 */
package com.netease.nrtc.muxer;

import android.annotation.TargetApi;
import android.media.MediaMuxer;

import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.StringUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

@Keep
@TargetApi(18)
public class MediaMuxerHelper {
    private static final String TAG = "MediaMuxerHelper";

    private MediaMuxer         muxer = null;
    private VideoTrackFormat   videoTrackFormat = null;
    private AudioTrackFormat   audioTrackFormat = null;
    private int                videoTrackIndex = -1;
    private int                audioTrackIndex = -1;
    /**
     * Set to true only after muxer.start() returns inside the lock; until then writes are refused,
     * or the first keyframe is cached.
     */
    private volatile boolean   started = false;
    // 0: audio and video, 1: video only, 2: audio only
    private int                outputType;
    /**
     * Copy of the first video keyframe offered before start; it is cleared once written or on
     * release.
     */
    private volatile CachedKeyframe cachedKeyframe = null;
    private final Object lock = new Object();
    /**
     * Holds its own byte array, so the caller may reuse its buffer after writeVideo returns 1 for
     * a cached frame.
     */
    public class CachedKeyframe {
        public ByteBuffer buffer;
        public int size;
        public long timestamp;
        public boolean keyframe;

        private CachedKeyframe() {}
    }

    @Keep
    public boolean init(String path, int outType) {
        // An empty path fails at once and no muxer is created.
        if (StringUtils.isEmpty(path)) {
            Trace.e(TAG, "MediaMuxerHelper init empty path");
            return false;
        }
        Trace.i(TAG, "init path: " + path + " type: " + outType);
        try {
            // If the constructor throws, outputType is not updated, and the return value only
            // reports whether muxer is non-null afterwards.
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Trace.i(TAG, "new MediaMuxer: " + muxer);
            outputType = outType;
        } catch (IOException e) {
            e.printStackTrace();
            Trace.e(TAG, "MediaMuxerHelper new MediaMuxer failed: " + e.getMessage());
        }
        return (muxer != null);
    }

    @Keep
    public void release() {
        synchronized (lock) {
            Trace.i(TAG, "unInit");
            // Stop runs only after start, because MediaMuxer.stop throws on a muxer
            // that was never started.
            if (started) {
                started = false;
                Trace.i(TAG, "MediaMuxer stop and release");

                try {
                    muxer.stop();
                    muxer.release();
                } catch (Exception e) {
                    Trace.e(TAG, "MediaMuxer stop and release failed: " + e.getMessage());
                }
            } else if (muxer != null) {
                // A muxer that was created but never started is released without stop.
                muxer.release();
            }

            // Dropping the cache here keeps a keyframe from an earlier session out of the next
            // file.
            cachedKeyframe = null;

            muxer = null;
            videoTrackFormat = null;
            audioTrackFormat = null;
            audioTrackIndex = -1;
            videoTrackIndex = -1;
            Trace.i(TAG, "unInit finish");
        }
    }

    @Keep
    public int addVideoTrack(int width, int height, ByteBuffer sps, ByteBuffer pps) {
        synchronized (lock) {
            int r = -1;
            if (muxer == null) {
                return r;
            }

            // The format is kept because writeVideo reuses its BufferInfo for every sample.
            videoTrackFormat = new VideoTrackFormat(width, height, sps, pps);
            videoTrackIndex = muxer.addTrack(videoTrackFormat.getMediaFormat());
            Trace.i(TAG, "addVideoTrack: width=" + width + " height=" + height + " return: "
                    + videoTrackIndex);
            // Start rule: with outputType 0 the muxer starts only if audio was already added, and
            // with 1 it starts at once. With 2 it does not start here. For example, with type 0
            // and video added first there is no start yet, and the later addAudioTrack starts it.
            if (videoTrackIndex != -1) {
                if (outputType == 0) {
                    if (audioTrackIndex != -1) {
                        muxer.start();
                        started = true;
                        Trace.i(TAG, "MediaMuxer start()");
                    }
                } else if (outputType == 1) {
                    muxer.start();
                    started = true;
                    Trace.i(TAG, "MediaMuxer start()");
                }
            }
            return videoTrackIndex;
        }
    }

    @Keep
    public int addAudioTrack(int sampleRate, int channelCount, ByteBuffer esds) {
        synchronized (lock) {
            int r = -1;
            if (muxer == null) {
                return r;
            }
            audioTrackFormat = new AudioTrackFormat(esds, sampleRate, channelCount);
            audioTrackIndex = muxer.addTrack(audioTrackFormat.getMediaFormat());
            Trace.i(TAG, "addAudioTrack: sample_rate=" + sampleRate + " channel_count: "
                    + channelCount + " return: " + audioTrackIndex);
            if (audioTrackIndex != -1) {
                if (outputType == 0) {
                    if (videoTrackIndex != -1) {
                        muxer.start();
                        started = true;
                        Trace.i(TAG, "MediaMuxer start()");
                        // The cached keyframe is flushed only on this path. The nested writeVideo
                        // call re-enters the same lock, which Java monitors allow, and now sees
                        // started true.
                        if (cachedKeyframe != null) {
                            Trace.w(TAG, "MediaMuxer has cache video keyframe so write it");
                            writeVideo(cachedKeyframe.buffer, cachedKeyframe.size, cachedKeyframe.timestamp, cachedKeyframe.keyframe);
                            cachedKeyframe = null;
                        }
                    }
                } else if (outputType == 2) {
                    // Audio-only output starts as soon as the audio track is added.
                    muxer.start();
                    started = true;
                    Trace.i(TAG, "MediaMuxer start()");
                }
            }
            return audioTrackIndex;
        }
    }

    @Keep
    public int writeVideo(ByteBuffer buffer, int size, long pts, boolean keyframe) {
        synchronized (lock) {
            int r = -1;
            // Requires a successful init and addVideoTrack; otherwise it returns -1 without
            // touching buffer.
            if (muxer == null || videoTrackFormat == null || videoTrackIndex == -1) {
                Trace.w(TAG, "writeVideo status error return");
                return r;
            }

            if (!started) {
                // Before start, only the first keyframe is kept. It is copied from buffer's
                // current position, which advances by size, and 1 is returned as if written. Later
                // or non-key frames return -1.
                if (keyframe && cachedKeyframe == null) {
                    byte[] tmpArray = new byte[size];
                    buffer.get(tmpArray);
                    cachedKeyframe = new CachedKeyframe();
                    cachedKeyframe.buffer = ByteBuffer.wrap(tmpArray);
                    cachedKeyframe.size = size;
                    cachedKeyframe.timestamp = pts;
                    cachedKeyframe.keyframe = keyframe;
                    Trace.w(TAG, "writeVideo keyframe but muxer not start so cache it");
                    return 1;
                }
                return r;
            }

            // The shared BufferInfo is refilled before each write with offset 0, size, pts and the
            // keyframe flag.
            videoTrackFormat.updateBufferInfo(0, size, pts, keyframe);

            // Any muxer exception becomes -1 instead of reaching the caller.
            try {
                muxer.writeSampleData(videoTrackIndex, buffer, videoTrackFormat.getBufferInfo());
            } catch (Exception e) {
                return -1;
            }

            return 1;
        }
    }

    @Keep
    public int writeAudio(ByteBuffer buffer, int size, long pts) {
        synchronized (lock) {
            int r = -1;
            // Unlike video, audio that arrives before start is dropped, not cached.
            if (muxer == null || audioTrackFormat == null || audioTrackIndex == -1 || !started) {
                Trace.w(TAG, "writeAudio status error return");
                return r;
            }

            audioTrackFormat.updateBufferInfo(0, size, pts);

            try {
                muxer.writeSampleData(audioTrackIndex, buffer, audioTrackFormat.getBufferInfo());
            } catch (Exception e) {
                return -1;
            }

            return 1;
        }
    }
}
