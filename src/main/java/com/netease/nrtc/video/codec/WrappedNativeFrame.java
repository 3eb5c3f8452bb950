/*
 * Holds one video frame either as three YUV planes with their strides or as a texture id with a
 * texture transform matrix; isYuvFrame records which constructor built it, and both constructors
 * reject rotations that are not multiples of 90 degrees.
 */
package com.netease.nrtc.video.codec;

import com.netease.lava.webrtc.RendererCommon;
import com.netease.yunxin.base.annotation.Keep;

import java.nio.ByteBuffer;

/**
 * @description 一帧视频数据，可以是YUV数据或纹理
 */

@Keep
public class WrappedNativeFrame {

    /**
     * For YUV frames this is the vertical-flip matrix from RendererCommon; for texture frames it
     * is the caller's array as passed.
     */
    public final float[] textureMatrix;

    private final int width;
    private final int height;
    private       int rotation;

    /**
     * Stays 0 in YUV frames; only the texture constructor sets it.
     */
    public        int          textureId;
    private final ByteBuffer   yBuffer;
    private final int          yStride;
    private final ByteBuffer   uBuffer;
    private final int          uStride;
    private final ByteBuffer   vBuffer;
    private final int          vStride;
    private       long         timestampNs;
    public final  boolean      isYuvFrame;

    /**
     * Construct a frame of the given dimensions with the specified planar data.
     */
    @Keep
    public WrappedNativeFrame(int width, int height, int rotation, long timestampNs, ByteBuffer yBuffer, int yStride, ByteBuffer uBuffer,
                              int uStride, ByteBuffer vBuffer, int vStride) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        this.yBuffer = yBuffer;
        this.yStride = yStride;
        this.uBuffer = uBuffer;
        this.uStride = uStride;
        this.vBuffer = vBuffer;
        this.vStride = vStride;

        isYuvFrame = true;

        // The check uses %, so values such as 270 and -90 pass while 45 throws.
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("Rotation degree not multiple of 90: " + rotation);
        }

        textureMatrix = RendererCommon.verticalFlipMatrix();
    }

    /**
     * Construct a Frame instance with given texture which can be used to render.
     */
    @Keep
    public WrappedNativeFrame(int width, int height, int rotation, long timestampNs, int textureId, float[] textureMatrix) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        // Plane buffers are null and strides are 0 in texture frames, so readers should check
        // isYuvFrame before touching them.
        this.yBuffer = null;
        this.yStride = 0;
        this.uBuffer = null;
        this.uStride = 0;
        this.vBuffer = null;
        this.vStride = 0;

        isYuvFrame = false;

        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("Rotation degree not multiple of 90: " + rotation);
        }
        this.textureMatrix = textureMatrix;
        this.textureId = textureId;
    }
}
