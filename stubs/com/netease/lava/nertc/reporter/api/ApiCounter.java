// Stand-in for the RTC SDK's API call counter (cannot be had): counts calls per API index; flush
// hands back the counts since the last flush and clears them.
package com.netease.lava.nertc.reporter.api;

public class ApiCounter {

    public static final int INDEX_adjustPlaybackSignalVolume = 0;
    public static final int INDEX_adjustRecordingSignalVolume = 1;
    public static final int INDEX_getCameraCurrentZoom = 2;
    public static final int INDEX_getCameraMaxZoom = 3;
    public static final int INDEX_getConnectionState = 4;
    public static final int INDEX_isCameraExposurePositionSupported = 5;
    public static final int INDEX_isCameraFocusSupported = 6;
    public static final int INDEX_isCameraTorchSupported = 7;
    public static final int INDEX_isCameraZoomSupported = 8;
    public static final int INDEX_isPlayoutDeviceMute = 9;
    public static final int INDEX_isRecordDeviceMute = 10;
    public static final int INDEX_pullExternalAudioFrame = 11;
    public static final int INDEX_sendSEIMsg = 12;
    public static final int INDEX_sendSEIMsgWithStreamChannelType = 13;

    private static final int[] COUNTS = new int[14];

    public static synchronized void addCount(int index) {
        if (index >= 0 && index < COUNTS.length) COUNTS[index]++;
    }

    public static synchronized int[] flush() {
        int[] out = COUNTS.clone();
        java.util.Arrays.fill(COUNTS, 0);
        return out;
    }
}
