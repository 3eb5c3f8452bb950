// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api.model;

/**
 * In this stub every setter ignores its argument and every getter returns a fixed 0 or null, and
 * copy() also returns null, so a value that is set is never read back; the SDK's parameter object
 * keeps the values it is given.
 */
public class RTCAudioProcessingParam {

    public void setAecType(int a0) {
    }

    public void setAgcType(int a0) {
    }

    public void setNsType(int a0) {
    }

    public void setAinsEnable(boolean a0) {
    }

    public int getAudioHeadsetMode() {
        return 0;
    }

    public int getAudioBluetoothModeEarphone() {
        return 0;
    }

    public int getAudioBluetoothMode() {
        return 0;
    }

    public int getAecTypeEarphone() {
        return 0;
    }

    public int getAgcTypeEarphone() {
        return 0;
    }

    public int getNsTypeEarphone() {
        return 0;
    }

    public int getNsLevelEarphone() {
        return 0;
    }

    public int getNoiseinTypeEarphone() {
        return 0;
    }

    public int getAudiomodeEarphone() {
        return 0;
    }

    public int getSourceEarphone() {
        return 0;
    }

    public int getSteamtypeEarphone() {
        return 0;
    }

    public int getNoiseGateThresholdFarEarphone() {
        return 0;
    }

    public int getNoiseGateThresholdNearEarphone() {
        return 0;
    }

    public int getPreProcessGainNearEarphone() {
        return 0;
    }

    public int getAudioFarFixedGainEarphone() {
        return 0;
    }

    public int getAudioApmSagcTypeEarphone() {
        return 0;
    }

    public int getAudioApmCngLevelEarphone() {
        return 0;
    }

    public int getAudioApmAecNlpValueEarphone() {
        return 0;
    }

    public Object isHowlingEnableEarphone() {
        return null;
    }

    public Object isNsRapidModeEnableEarphone() {
        return null;
    }

    public int getNearFixedGainEarphone() {
        return 0;
    }

    public int getTxAgcTargetDbovEarphone() {
        return 0;
    }

    public int getTxAgcDigitalCompressionGainEarphone() {
        return 0;
    }

    public Object isTxAgcLimiterEarphone() {
        return null;
    }

    public int getAudioOutChannelsEarphone() {
        return 0;
    }

    public int getAudioInChannelsEarphone() {
        return 0;
    }

    public Object isAecEarphoneModeEnableEarphone() {
        return null;
    }

    public Object isAecVoipModeEnableEarphone() {
        return null;
    }

    public int getAnsVoipModeEarphone() {
        return 0;
    }

    public com.netease.lava.api.model.RTCAudioProcessingParam copy() {
        return null;
    }

    public void setAudioMode(int a0) {
    }

    public void setAudioStreamType(int a0) {
    }

    public void setAudioSource(int a0) {
    }

    public int getAudioMode() {
        return 0;
    }

    public int getAudioSource() {
        return 0;
    }

    public int getAudioStreamType() {
        return 0;
    }




    public void setNsLevel(int a0) {
    }

    public void setNoiseinType(int a0) {
    }

    public void setNoiseGateThresholdFar(int a0) {
    }

    public void setNoiseGateThresholdNear(int a0) {
    }

    public void setPreProcessGainNear(int a0) {
    }

    public void setAudioFarFixedGain(int a0) {
    }

    public void setAudioApmSagcType(int a0) {
    }

    public void setAudioApmCngLevel(int a0) {
    }

    public void setAudioApmAecNlpValue(int a0) {
    }

    public void setHowlingEnable(Object a0) {
    }

    public void setNsRapidModeEnable(Object a0) {
    }

    public void setNearFixedGain(int a0) {
    }

    public void setTxAgcTargetDbov(int a0) {
    }

    public void setTxAgcDigitalCompressionGain(int a0) {
    }

    public void setTxAgcLimiter(Object a0) {
    }

    public void setAudioOutChannels(int a0) {
    }

    public void setAudioInChannels(int a0) {
    }

    public void setAecEarphoneModeEnable(Object a0) {
    }

    public void setAecVoipModeEnable(Object a0) {
    }

    public void setAnsVoipMode(int a0) {
    }
}
