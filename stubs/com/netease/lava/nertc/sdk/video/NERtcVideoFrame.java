// Stand-in for the RTC SDK's external video frame (cannot be had).
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoFrame {

    public enum Format {
        I420, NV21, RGBA, TEXTURE_OES, TEXTURE_RGB
    }


    public int width;

    public int height;

    public Format format = Format.I420;

    public byte[] data;


    public int textureId;

    public float[] transformMatrix;

    public int rotation;

    public long timeStamp;
}
