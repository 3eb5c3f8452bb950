// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api;

public class IVideoSnapShot {

    public void onSnapShot(java.nio.ByteBuffer byteBuffer, int width, int height, int rotation) {
    }

}
