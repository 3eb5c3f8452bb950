// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.impl.audio;

public class ExternalAudioSourceConfig {

    public ExternalAudioSourceConfig(boolean a0, int a1, int a2) {
    }
}
