// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk;

public class NERtcMediaRelayParam {

    public static class ChannelMediaRelayConfiguration {
        private final java.util.Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> dstMediaInfo = new java.util.HashMap<>();

        public java.util.Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> getDstMediaInfo() {
            return dstMediaInfo;
        }

    }

    public static class ChannelMediaRelayInfo {
        private long channelUid;
        public long getChannelUid() {
            return channelUid;
        }

        public java.lang.String getChannelName() {
            return null;
        }



        public java.lang.String getChannelToken() {
            return null;
        }

    }
}
