// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.video.device.cameracapture.core;

public interface CapturerObserver {
}
