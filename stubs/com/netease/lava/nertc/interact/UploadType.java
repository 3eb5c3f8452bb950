// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.interact;

public class UploadType {

    public static final int LOG = 326;

    public static final int AUDIO_DUMP = 875;
}
