/*
 * Read-only settings object that callers can obtain only through Builder, because the constructor
 * is private. build() copies osType, lowEnergy and serverAddresses into a new instance, so later
 * builder changes leave configs already built unchanged.
 */
package com.netease.nrtc.sdk;

public class EngineConfig {
    private int osType;
    private NRtcServerAddresses serverAddresses;
    private boolean lowEnergy;

    private EngineConfig() { }

    public int getOsType() {
        return osType;
    }

    public NRtcServerAddresses getServerAddresses() {
        return serverAddresses;
    }

    public boolean isLowEnergy() {
        return lowEnergy;
    }

    public static class Builder {
        private int osType;
        private NRtcServerAddresses serverAddresses;
        private boolean lowEnergy;

        /**
         * Defaults are osType 1 and lowEnergy false, and serverAddresses stays null unless it is
         * set. Each setter returns the builder so calls can be chained.
         */
        public Builder() {
            osType = 1;
            lowEnergy = false;
        }

        public Builder osType(int type) {
            osType = type;
            return this;
        }

        public Builder serverAddresses(NRtcServerAddresses address) {
            serverAddresses = address;
            return this;
        }

        public Builder lowEnergy(boolean lEnergy) {
            lowEnergy = lEnergy;
            return this;
        }

        public EngineConfig build() {
            EngineConfig config = new EngineConfig();
            config.osType = osType;
            config.lowEnergy = lowEnergy;
            config.serverAddresses = serverAddresses;
            return config;
        }
    }
}
