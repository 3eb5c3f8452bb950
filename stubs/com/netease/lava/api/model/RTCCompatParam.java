// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api.model;

public class RTCCompatParam {

    public RTCQosCompatParam getQosCompat() {
        return qosCompat;
    }


    public RTCAudioProcessingParam getAudioCompat() {
        return null;
    }

    private final RTCQosCompatParam qosCompat = new RTCQosCompatParam();

    public static class RTCQosCompatParam {
        private boolean turnOnQuic;

        public boolean isTurnOnQuic() {
            return turnOnQuic;
        }
    }
}
