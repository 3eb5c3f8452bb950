// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class TextureBufferImpl extends VideoFrame.Buffer {

    public VideoFrame.I420Buffer toI420() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void release() {
    }

    public TextureBufferImpl(int a0, int a1, com.netease.lava.webrtc.VideoFrame.TextureBuffer.Type a2, Object a3, Object a4, android.os.Handler a5, com.netease.lava.webrtc.YuvConverter a6, Object a7) {
    }

    public TextureBufferImpl(int a0, int a1, com.netease.lava.webrtc.VideoFrame.TextureBuffer.Type a2, int a3, Object a4, android.os.Handler a5, com.netease.lava.webrtc.YuvConverter a6, Object a7) {
    }
}
