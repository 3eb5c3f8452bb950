/*
 * Holds a planar I420 frame as three direct ByteBuffers (Y, U, V), each with its own row stride,
 * and counts references to it through a RefCountDelegate built with a release callback. The
 * buffers come from one of three places: a native allocation owned by the frame (allocate,
 * fromBytes), a caller's packed buffer sliced without copying (convert), or caller planes checked
 * and sliced (wrap). Crop, scale, mirror, rotate and NV21 conversion call YuvHelper, writing into
 * a newly allocated frame, or they return a view that shares the source's memory. Each method that
 * returns a Buffer hands back one reference the caller must release, even when the result is this
 * same object.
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
public class JavaI420Buffer implements VideoFrame.I420Buffer {
    /**
     * Luma size in pixels; the chroma planes use the rounded-up halves, (width + 1) / 2 by (height
     * + 1) / 2.
     */
    private final int width;
    private final int height;
    private final ByteBuffer dataY;
    private final ByteBuffer dataU;
    private final ByteBuffer dataV;
    private final int strideY;
    private final int strideU;
    private final int strideV;
    /**
     * Built with the release callback passed to the constructor, so retain and release go through
     * it.
     */
    private final RefCountDelegate refCounter;

    private JavaI420Buffer(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU, ByteBuffer dataV, int strideV, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.dataY = dataY;
        this.dataU = dataU;
        this.dataV = dataV;
        this.strideY = strideY;
        this.strideU = strideU;
        this.strideV = strideV;
        this.refCounter = new RefCountDelegate(releaseCallback);
    }

    /**
     * Requires capacity for the last row to reach width bytes. Rows before it need a full stride,
     * and the last row needs no padding after it.
     */
    private static void checkBufferSize(ByteBuffer buffer, int width, int height, int stride) {
        // Example: stride 8, width 5, height 3 gives 8 * 2 + 5 = 21 bytes.
        int minCapacity = stride * (height - 1) + width;
        if (buffer.capacity() < minCapacity) {
            throw new IllegalArgumentException("Buffer must be at least " + minCapacity + " bytes, but was " + buffer.capacity());
        }
    }

    /**
     * Takes each plane from its buffer's current position. It throws IllegalArgumentException on a
     * null or non-direct plane, or on a plane too small for its size and stride. The callback runs
     * the caller's cleanup once the frame is released.
     */
    public static JavaI420Buffer wrap(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU, ByteBuffer dataV, int strideV, Runnable releaseCallback) {
        if (dataY != null && dataU != null && dataV != null) {
            if (dataY.isDirect() && dataU.isDirect() && dataV.isDirect()) {
                // Chroma planes hold the rounded-up half of each dimension, so a 5x3 frame has 3x2
                // chroma.
                int chromaWidth = (width + 1) / 2;
                int chromaHeight = (height + 1) / 2;
                ByteBuffer sliceY = dataY.slice();
                ByteBuffer sliceU = dataU.slice();
                ByteBuffer sliceV = dataV.slice();
                checkBufferSize(sliceY, width, height, strideY);
                checkBufferSize(sliceU, chromaWidth, chromaHeight, strideU);
                checkBufferSize(sliceV, chromaWidth, chromaHeight, strideV);
                return new JavaI420Buffer(width, height, sliceY, strideY, sliceU, strideU, sliceV, strideV, releaseCallback);
            } else {
                throw new IllegalArgumentException("Data buffers must be direct byte buffers.");
            }
        } else {
            throw new IllegalArgumentException("Data buffers cannot be null.");
        }
    }

    /**
     * Copies h rows of w bytes each from a strided plane into dst, packed with no gaps. The src
     * position is set to each row's start, so the stride padding is skipped.
     */
    private static void copyPlane(ByteBuffer src, int srcStride, byte[] dst, int dstPos, int w, int h) {
        for (int row = 0; row < h; row++) {
            src.position(row * srcStride);
            src.get(dst, dstPos + row * w, w);
        }
    }

    private static void freeBuffer(ByteBuffer buffer) {
        JniCommon.freeNativeByteBuffer(buffer);
    }

    /**
     * Lays out Y, U and V back to back in one native buffer. Each plane is packed, so its stride
     * equals its row width. The frame frees that buffer through its release callback.
     */
    public static JavaI420Buffer allocate(int width, int height) {
        int chromaHeight = (height + 1) / 2;
        int strideUV = (width + 1) / 2;
        int yPos = 0;
        int uPos = yPos + width * height;
        int vPos = uPos + strideUV * chromaHeight;
        final ByteBuffer buffer = JniCommon.allocateNativeByteBuffer(width * height + 2 * strideUV * chromaHeight);
        buffer.position(yPos);
        buffer.limit(uPos);
        ByteBuffer dataY = buffer.slice();
        buffer.position(uPos);
        buffer.limit(vPos);
        ByteBuffer dataU = buffer.slice();
        buffer.position(vPos);
        buffer.limit(vPos + strideUV * chromaHeight);
        ByteBuffer dataV = buffer.slice();
        // Each slice covers exactly one plane, which makes each plane's remaining() its exact byte
        // count for callers such as fromBytes.
        return new JavaI420Buffer(width, height, dataY, width, dataU, strideUV, dataV, strideUV, new Runnable() {
            public void run() {
                freeBuffer(buffer);
            }
        });
    }

    /**
     * Expects data to hold packed Y, then U, then V with no padding, at least width * height + 2 *
     * strideUV * uvHeight bytes long. A shorter array makes put throw.
     */
    public static VideoFrame.Buffer fromBytes(byte[] data, int width, int height) {
        int uvHeight = (height + 1) / 2;
        int strideUV = (width + 1) / 2;
        int Ysize = width * height;
        JavaI420Buffer res = JavaI420Buffer.allocate(width, height);
        res.dataY.put(data, 0, res.dataY.remaining());
        // After each put the position sits at the plane's end, and flip moves it back to 0 with
        // the limit at the bytes written.
        res.dataY.flip();
        res.dataU.put(data, Ysize, res.dataU.remaining());
        res.dataU.flip();
        res.dataV.put(data, Ysize + strideUV * uvHeight, res.dataV.remaining());
        res.dataV.flip();
        return res;
    }

    /**
     * Slices the caller's packed I420 buffer without copying, so the frame shares its memory. The
     * data's position and limit are changed and left at the end of the V plane. Freeing that
     * memory belongs to releaseCallback.
     */
    @Keep
    public static JavaI420Buffer convert(ByteBuffer data, int width, int height, Runnable releaseCallback) {
        if (data == null) {
            throw new IllegalArgumentException("ByteBuffer is null");
        }
        // Format 1 is the value getFormat reports for this class.
        if (VideoUtils.calcBufferSize(1, width, height) > data.capacity()) {
            throw new IllegalArgumentException("ByteBuffer capacity is " + data + "may cause buffer overflow");
        }
        int chromaHeight = (height + 1) / 2;
        int chromaStride = (width + 1) / 2;
        int yPos = 0;
        int uPos = yPos + width * height;
        int vPos = uPos + chromaStride * chromaHeight;
        data.position(yPos);
        data.limit(uPos);
        ByteBuffer dataY = data.slice();
        data.position(uPos);
        data.limit(vPos);
        ByteBuffer dataU = data.slice();
        data.position(vPos);
        data.limit(vPos + chromaStride * chromaHeight);
        ByteBuffer dataV = data.slice();
        return new JavaI420Buffer(width, height, dataY, width, dataU, chromaStride, dataV, chromaStride, releaseCallback);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getStrideY() {
        return this.strideY;
    }

    @Override
    public int getStrideU() {
        return this.strideU;
    }

    @Override
    public int getStrideV() {
        return this.strideV;
    }

    /**
     * Returns a fresh slice each time, so a caller that moves its position or limit leaves the
     * stored plane as it was.
     */
    @Override
    public ByteBuffer getDataY() {
        return this.dataY.slice();
    }

    @Override
    public ByteBuffer getDataU() {
        return this.dataU.slice();
    }

    @Override
    public ByteBuffer getDataV() {
        return this.dataV.slice();
    }

    /**
     * This object is already I420, so it gains one more reference instead of being converted.
     */
    @Override
    public VideoFrame.I420Buffer toI420() {
        this.retain();
        return this;
    }

    @Override
    public void retain() {
        this.refCounter.retain();
    }

    @Override
    public void release() {
        this.refCounter.release();
    }

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        return cropAndScaleI420(this, cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
    }

    /**
     * Writes packed Y, U, V with strides removed into outDataArray. It writes nothing when the
     * array is null or smaller than the packed size; for 5x3 the array needs at least 27 bytes.
     */
    @Override
    public void toBytes(byte[] outDataArray) {
        int chromaHeight = (height + 1) / 2;
        int chromaStride = (width + 1) / 2;
        int yPos = 0;
        int uPos = yPos + width * height;
        int vPos = uPos + chromaStride * chromaHeight;
        if (outDataArray != null && outDataArray.length >= width * height + chromaStride * 2 * chromaHeight) {
            copyPlane(this.getDataY(), strideY, outDataArray, yPos, width, height);
            this.getDataY().rewind();
            copyPlane(this.getDataU(), strideU, outDataArray, uPos, chromaStride, chromaHeight);
            this.getDataU().rewind();
            copyPlane(this.getDataV(), strideV, outDataArray, vPos, chromaStride, chromaHeight);
            this.getDataV().rewind();
        }
    }

    /**
     * A matching format returns this with an extra reference. Format 13, the value
     * JavaNV21Buffer.getFormat reports, goes through toNV21, and any other value throws.
     */
    @Override
    public VideoFrame.Buffer toFormat(int format) {
        if (getFormat() == format) {
            retain();
            return this;
        }
        switch (format) {
            case 13:
                return toNV21(this);
            default:
                throw new IllegalArgumentException("toFormat unsupported format:" + format);
        }
    }

    @Override
    public VideoFrame.Buffer rotate(int degree) {
        return rotateI420(this, degree);
    }

    @Override
    public VideoFrame.Buffer mirror(boolean horizontal, boolean vertical) {
        return mirrorI420(this, horizontal, vertical);
    }

    @Override
    public int getFormat() {
        return 1;
    }

    /**
     * Converts into a newly allocated native buffer sized by VideoUtils for format 13. On success
     * it returns a JavaNV21Buffer whose release frees that buffer.
     */
    public static VideoFrame.Buffer toNV21(VideoFrame.I420Buffer buffer) {
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        ByteBuffer byteBuffer = JniCommon.allocateNativeByteBuffer(VideoUtils.calcBufferSize(13, width, height));
        int ret = YuvHelper.I420ToNV21(buffer.getDataY(), buffer.getStrideY(), buffer.getDataU(), buffer.getStrideU(),
                buffer.getDataV(), buffer.getStrideV(), byteBuffer, buffer.getWidth(), buffer.getHeight());
        if (ret == 0) {
            try {
                return JavaNV21Buffer.wrap(byteBuffer, width, height, new Runnable() {
                    public void run() {
                        releaseBuffer(byteBuffer);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A nonzero result from the conversion means no NV21 frame is built, so the native
            // buffer is freed here.
            JniCommon.freeNativeByteBuffer(byteBuffer);
        }
        // Reached when no NV21 frame was returned. The input is handed back with one added
        // reference, keeping the same ownership rule as a real result.
        buffer.retain();
        return buffer;
    }

    private static void releaseBuffer(ByteBuffer byteBuffer) {
        JniCommon.freeNativeByteBuffer(byteBuffer);
    }

    // CropAndScale
    public static VideoFrame.Buffer cropAndScaleI420(final VideoFrame.I420Buffer buffer, int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        // A full-frame request with no change returns the input with one added reference.
        if (cropX == 0 && cropY == 0 && buffer.getWidth() == cropWidth && buffer.getHeight() == cropHeight && cropWidth == scaleWidth && cropHeight == scaleHeight) {
            buffer.retain();
            return buffer;
        } else {
            cropX = Math.max(cropX, 0);
            cropY = Math.max(cropY, 0);
            // Without scaling, the result is a view into the source planes rather than a copy. The
            // source is retained here, and the view's release callback releases it again.
            if (cropWidth == scaleWidth && cropHeight == scaleHeight) {
                ByteBuffer y = buffer.getDataY();
                ByteBuffer u = buffer.getDataU();
                ByteBuffer v = buffer.getDataV();
                y.position(cropX + buffer.getStrideY() * cropY);
                // Chroma offsets use half the luma coordinates. For example, cropX 5 and cropY 3
                // set Y to 5 + strideY * 3 and U and V to 2 + stride * 1.
                cropX /= 2;
                cropY /= 2;
                u.position(cropX + buffer.getStrideU() * cropY);
                v.position(cropX + buffer.getStrideV() * cropY);
                buffer.retain();
                return JavaI420Buffer.wrap(scaleWidth, scaleHeight, y.slice(), buffer.getStrideY(), u.slice(), buffer.getStrideU(), v.slice(), buffer.getStrideV(), new Runnable() {
                    public void run() {
                        buffer.release();
                    }
                });
            } else {
                // With scaling, YuvHelper crops and scales into a new packed buffer, and the
                // source keeps its own references.
                JavaI420Buffer newBuffer = JavaI420Buffer.allocate(scaleWidth, scaleHeight);
                YuvHelper.I420CropAndScale(buffer.getDataY(), buffer.getStrideY(), buffer.getDataU(), buffer.getStrideU(),
                        buffer.getDataV(), buffer.getStrideV(), cropX, cropY, cropWidth, cropHeight,
                        newBuffer.getDataY(), newBuffer.getStrideY(), newBuffer.getDataU(), newBuffer.getStrideU(), newBuffer.getDataV(), newBuffer.getStrideV(), scaleWidth, scaleHeight);
                return newBuffer;
            }
        }
    }

    // Mirror
    public static VideoFrame.Buffer mirrorI420(VideoFrame.I420Buffer buffer, boolean horizontal, boolean vertical) {
        // With neither flag, the input comes back with an added reference. With both, the call
        // becomes rotate(-180), which rotateI420 turns into 180.
        if (!vertical && !horizontal) {
            buffer.retain();
            return buffer;
        } else if (vertical && horizontal) {
            return buffer.rotate(-180);
        } else {
            JavaI420Buffer newBuffer = JavaI420Buffer.allocate(buffer.getWidth(), buffer.getHeight());
            int twidth = 0, theight = 0;
            // The YuvHelper call gets a negated height when horizontal is set and a positive
            // height otherwise, with the width unchanged in both cases.
            if (horizontal) {
                twidth = buffer.getWidth();
                theight = -buffer.getHeight();
            } else if (vertical) {
                twidth = buffer.getWidth();
                theight = buffer.getHeight();
            }
            YuvHelper.I420Mirror(buffer.getDataY(), buffer.getStrideY(), buffer.getDataU(), buffer.getStrideU(),
                    buffer.getDataV(), buffer.getStrideV(), newBuffer.getDataY(), newBuffer.getStrideY(),
                    newBuffer.getDataU(), newBuffer.getStrideU(), newBuffer.getDataV(), newBuffer.getStrideV(), twidth, theight);
            return newBuffer;
        }
    }

    //Rotate
    public static VideoFrame.Buffer rotateI420(VideoFrame.I420Buffer buffer, int degree) {
        if (degree == 0) {
            buffer.retain();
            return buffer;
        } else {
            int tWidth = buffer.getWidth();
            int tHeight = buffer.getHeight();
            // Negative angles are shifted into positive range: -90 becomes -90 + 360 = 270.
            if (degree < 0) {
                degree = degree % 360 + 360;
            }

            // Only for the modulo result 90 or 270 are the output dimensions swapped; for example,
            // 450 gives 90 and a 4x2 frame becomes 2x4.
            int normalizedDegree = degree % 360;
            if (90 == normalizedDegree || 270 == normalizedDegree) {
                tWidth = buffer.getHeight();
                tHeight = buffer.getWidth();
            }
            JavaI420Buffer newBuffer = JavaI420Buffer.allocate(tWidth, tHeight);
            // The adjusted degree is passed as it is, so a positive value above 360 is not reduced
            // before the call.
            YuvHelper.I420Rotate(buffer.getDataY(), buffer.getStrideY(), buffer.getDataU(), buffer.getStrideU(), buffer.getDataV(), buffer.getStrideV(),
                    newBuffer.getDataY(), newBuffer.getStrideY(), newBuffer.getDataU(), newBuffer.getStrideU(), newBuffer.getDataV(), newBuffer.getStrideV(), buffer.getWidth(), buffer.getHeight(), degree);
            return newBuffer;
        }
    }
}
