// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api;

public interface IVideoCapturer {

    void setFormat(int a0, int a1, int a2);

    int putData(byte[] a0, int a1, int a2, int a3);
}
