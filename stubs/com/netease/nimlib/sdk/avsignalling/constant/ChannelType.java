// Stand-in for the IM SDK's signalling ChannelType (the SDK itself is the maker's and is not fetched).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelType {
    AUDIO(1), VIDEO(2), CUSTOM(3);

    private final int value;

    ChannelType(int value) { this.value = value; }

    public int getValue() { return value; }
}
