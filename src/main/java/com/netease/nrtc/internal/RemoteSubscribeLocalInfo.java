/*
 * Pairs a type with a reason. Because equality and hashing use the type alone, instances act as
 * keys per type.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.Keep;

@Keep
public class RemoteSubscribeLocalInfo {
    private int type;
    private int reason;

    @Keep
    public RemoteSubscribeLocalInfo(int type, int reason) {
        this.type = type;
        this.reason = reason;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RemoteSubscribeLocalInfo info = (RemoteSubscribeLocalInfo) o;

        if (type != info.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return type;
    }

    @Override
    public String toString() {
        return "RemoteSubscribeLocalInfo{" +
                "type=" + type +
                ", reason=" + reason +
                '}';
    }
}
