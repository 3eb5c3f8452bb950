// Stand-in for the RTC engine SDK (native, cannot be had): audio and video device events.
package com.netease.lava.api;

import java.util.Set;

public interface ILavaRTCAudioDeviceObserver {

    void onAudioDeviceChanged(int deviceInfo, Set<Integer> deviceIdSet, boolean reportEvent);

    void onAudioDeviceStateChange(String deviceID, int deviceType, int deviceState);

    void onVideoDeviceStageChange(String cameraId, int deviceType, int deviceState);

    void onVolumeChange(int currentVolume, int maxVolume);

}
