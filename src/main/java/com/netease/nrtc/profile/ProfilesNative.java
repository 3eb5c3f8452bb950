/*
 * Declares the native entry points of a profiling module; each method is static and implemented
 * outside Java. nativeInit takes a debug flag and a ProfilesPlatformNative that native code can
 * query for device data. nativeBegin and nativeBeginMultiThread return an id string, nativeEnd
 * takes an id, and the WithId variants take the id from the caller. The remaining calls report
 * single values tagged by module, event and name.
 */
package com.netease.nrtc.profile;

import com.netease.yunxin.base.annotation.Keep;

@Keep
public class ProfilesNative {

    @Keep
    public static native void nativeInit(boolean debug, ProfilesPlatformNative platformNative);

    @Keep
    public static native void nativeStart();

    @Keep
    public static native void nativeStop();

    @Keep
    public static native String nativeBegin(String module, String event, String name, int who);

    @Keep
    public static native void nativeBeginWithId(String module, String event, String name,
                                                String id, int who);

    @Keep
    public static native String nativeBeginMultiThread(String module, String event, String name,
                                                       int who);

    @Keep
    public static native void nativeEnd(String id);

    @Keep
    public static native void nativeEndWithId(String module, String event, String name, String id);

    @Keep
    public static native void nativeJitter(String module, String event, String name, int value,
                                           int who);

    @Keep
    public static native void nativeCost(String module, String event, String name,
                                         int costTimeForByte,
                                         int whoType);

    @Keep
    public static native void nativeDuration(String module, String event, String name,
                                             int timestamp);

}
