/*
 * Immutable description of a participant joining, created from native code through create and read
 * from Java through getters. The three values pass through unchanged and are never validated.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

@Keep
public class PeopleJoinInfo {
    private long version;
    private int type;
    private int lowEnergy;

    public PeopleJoinInfo(long version, int type, int lowEnergy) {
        this.version = version;
        this.type = type;
        this.lowEnergy = lowEnergy;
    }

    @CalledByNative
    @Keep
    public static PeopleJoinInfo create(long version, int type, int lowEnergy) {
        return new PeopleJoinInfo(version, type, lowEnergy);
    }

    public long getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public int getLowEnergy() {
        return lowEnergy;
    }

    @Override
    public String toString() {
        return "PeopleJoinInfo{" +
                "version=" + version +
                ", type=" + type +
                ", lowEnergy=" + lowEnergy +
                '}';
    }
}
