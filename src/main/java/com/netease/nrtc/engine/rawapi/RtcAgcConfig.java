/*
 * Holds Agc settings as nullable boxed fields, so each can be left unset. toString prints mode,
 * compressionGainDb, targetLevelDbfs and limiterEnabled in that order, writing any unset field as
 * null.
 */
package com.netease.nrtc.engine.rawapi;

public class RtcAgcConfig {
    public Integer compressionGainDb;
    public Boolean limiterEnabled;
    public Integer mode;
    public Integer targetLevelDbfs;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RtcAgcConfig{mode=");
        builder.append(this.mode);
        builder.append(", compressionGainDb=");
        builder.append(this.compressionGainDb);
        builder.append(", targetLevelDbfs=");
        builder.append(this.targetLevelDbfs);
        builder.append(", limiterEnabled=");
        builder.append(this.limiterEnabled);
        builder.append('}');
        return builder.toString();
    }
}
