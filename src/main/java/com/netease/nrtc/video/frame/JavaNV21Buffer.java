/*
 * Holds an NV21 frame in one ByteBuffer, with reference counting through a RefCountDelegate that
 * gets a release callback. Rotation converts straight into a new I420 frame. Crop, scale and
 * mirror first convert to I420 through toI420, work on that, then release the intermediate. The
 * byte-array wrap copies into a native buffer that the frame frees when released.
 */
package com.netease.nrtc.video.frame;

import com.netease.nrtc.engine.impl.JniCommon;
import com.netease.nrtc.engine.impl.RefCountDelegate;
import com.netease.nrtc.sdk.common.YuvHelper;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.yunxin.base.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public class JavaNV21Buffer implements VideoFrame.Buffer {
    /**
     * Packed NV21 data whose expected size comes from VideoUtils.calcBufferSize for format 13.
     */
    private final ByteBuffer data;
    private final int width;
    private final int height;
    private final RefCountDelegate refCounter;

    /**
     * Copies exactly the computed NV21 size from data, so an array shorter than that makes put
     * throw.
     */
    @Keep
    public static JavaNV21Buffer wrap(byte[] data, int width, int height) {
        int capacity = VideoUtils.calcBufferSize(13, width, height);
        final ByteBuffer byteBuffer = JniCommon.allocateNativeByteBuffer(capacity);
        // The buffer is filled from position 0.
        byteBuffer.rewind();
        byteBuffer.put(data, 0, capacity);
        return new JavaNV21Buffer(byteBuffer, width, height, new Runnable() {
            public void run() {
                releaseBuffer(byteBuffer);
            }
        });
    }

    private static void releaseBuffer(ByteBuffer byteBuffer) {
        JniCommon.freeNativeByteBuffer(byteBuffer);
    }

    @Keep
    public static JavaNV21Buffer wrap(ByteBuffer data, int width, int height, Runnable runnable) {
        return new JavaNV21Buffer(data, width, height, runnable);
    }

    private JavaNV21Buffer(ByteBuffer data, int width, int height, Runnable freeRunnable) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.refCounter = new RefCountDelegate(freeRunnable);
    }

    /**
     * Does nothing when the array is null or too small. Otherwise it rewinds data and copies the
     * packed frame from its start.
     */
    @Override
    public void toBytes(byte[] outDataArray) {
        int capacity = VideoUtils.calcBufferSize(13, width, height);
        if (outDataArray == null || outDataArray.length < capacity) {
            return;
        }
        this.data.rewind();
        this.data.get(outDataArray, 0, capacity);
    }

    /**
     * Returns a newly allocated I420 buffer holding one reference, which the caller must release.
     */
    @Override
    public VideoFrame.I420Buffer toI420() {
        return (VideoFrame.I420Buffer) toFormat(1);
    }

    /**
     * Format 13 returns this with an extra reference. Format 1 converts the full frame at its own
     * size, with no crop or scale; any other format throws.
     */
    @Override
    public VideoFrame.Buffer toFormat(int format) {
        if (getFormat() == format) {
            retain();
            return this;
        }
        switch (format) {
            case 1:
                return convertAndScale(0, 0, width, height, width, height);
            default:
                throw new IllegalArgumentException("toFormat unsupported format:" + getFormat() + " -> " + format);
        }
    }

    @Override
    public int getFormat() {
        return 13;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * A nonzero degree returns an I420 buffer, not NV21. The conversion and rotation happen in one
     * YuvHelper call over the whole frame.
     */
    @Override
    public VideoFrame.Buffer rotate(int degree) {
        if (degree == 0) {
            retain();
            return this;
        } else {
            int tWidth = this.getWidth();
            int tHeight = this.getHeight();
            // Same normalization as rotateI420: -90 becomes 270, and a modulo result of 90 or 270
            // swaps width and height.
            if (degree < 0) {
                degree = degree % 360 + 360;
            }

            int normalizedDegree = degree % 360;
            if (90 == normalizedDegree || 270 == normalizedDegree) {
                tWidth = this.getHeight();
                tHeight = this.getWidth();
            }
            JavaI420Buffer newBuffer = JavaI420Buffer.allocate(tWidth, tHeight);
            YuvHelper.ConverToI420(data, data.capacity(), newBuffer.getDataY(), newBuffer.getStrideY(), newBuffer.getDataU(), newBuffer.getStrideU(), newBuffer.getDataV(), newBuffer.getStrideV(),
                    0, 0, width, height, width, height, degree, 13);
            return newBuffer;
        }
    }

    @Override
    public VideoFrame.Buffer mirror(boolean horizontal, boolean vertical) {
        // The intermediate I420 buffer is released after mirroring, because mirror hands back its
        // own reference.
        if (horizontal || vertical) {
            VideoFrame.Buffer i420Buffer = toI420();
            VideoFrame.Buffer mirroredBuffer = i420Buffer.mirror(horizontal, vertical);
            i420Buffer.release();
            return mirroredBuffer;
        } else {
            retain();
            return this;
        }
    }

    @Override
    public void release() {
        refCounter.release();
    }

    @Override
    public void retain() {
        refCounter.retain();
    }

    /**
     * Crops and scales through a temporary I420 copy, which is released once the result exists.
     */
    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        VideoFrame.Buffer i420Buffer = toI420();
        VideoFrame.Buffer buffer = i420Buffer.cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
        i420Buffer.release();
        return buffer;
    }

    /**
     * Allocates the destination at the scaled size, then YuvHelper crops the NV21 source and
     * scales it into those I420 planes.
     */
    private VideoFrame.Buffer convertAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        JavaI420Buffer newBuffer = JavaI420Buffer.allocate(scaleWidth, scaleHeight);
        YuvHelper.NV21ToI420WithCropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight, data, width, height,
                newBuffer.getDataY(), newBuffer.getStrideY(), newBuffer.getDataU(), newBuffer.getStrideU(), newBuffer.getDataV(), newBuffer.getStrideV());
        return newBuffer;
    }
}
