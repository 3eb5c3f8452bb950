// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

/**
 * The getters give null or 0 here, while WebRTC's VideoFrame returns the buffer, rotation and
 * timestamp it holds.
 */
public class VideoFrame {

    public static class Buffer {
    }

    public static class TextureBuffer {
        public enum Type {
            OES, RGB
        }

    }

    public static class I420Buffer {
        public void release() {
        }

        public Object getStrideV() {
            return null;
        }

        public Object getDataV() {
            return null;
        }

        public Object getStrideU() {
            return null;
        }

        public Object getDataU() {
            return null;
        }

        public Object getStrideY() {
            return null;
        }

        public Object getDataY() {
            return null;
        }

    }

    public com.netease.lava.webrtc.TextureBufferImpl getBuffer() {
        return null;
    }

    public int getRotation() {
        return 0;
    }

    public long getTimestampNs() {
        return 0;
    }

    public void release() {
    }
}
