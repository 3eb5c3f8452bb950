// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.live;

public interface DeleteLiveTaskCallback {

    Object onDeleteLiveStreamTask(java.lang.String a0, int a1);
}
