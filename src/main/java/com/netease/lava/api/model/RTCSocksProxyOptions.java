/*
 * Holds SOCKS proxy settings (a version number, an address string, a username and a password)
 * filled through setters and read through getters marked @Keep and @CalledByNative. The version
 * starts at 5 and the strings at null.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCSocksProxyOptions {
    private int socksVersion = 5;
    private String socksAddr;
    private String socksUsername;
    private String socksPassword;

    /**
     * Masks the password: any non-null value prints as ****** and null prints as null, so neither
     * its content nor its length shows.
     */
    @Override
    public String toString() {
        return "RTCSocksProxyOptions{ socksVersion=" + socksVersion +
                ", socksAddr=" + socksAddr +
                ", socksUsername=" + socksUsername +
                ", socksPassword=" + (socksPassword == null ? null : "******") +
                '}';
    }

    @Keep
    @CalledByNative
    public String getSocksAddr() {
        return socksAddr;
    }

    @Keep
    @CalledByNative
    public String getSocksPassword() {
        return socksPassword;
    }

    @Keep
    @CalledByNative
    public String getSocksUsername() {
        return socksUsername;
    }

    @Keep
    @CalledByNative
    public int getSocksVersion() {
        return socksVersion;
    }

    public void setSocksAddr(String socksAddr) {
        this.socksAddr = socksAddr;
    }

    public void setSocksPassword(String socksPassword) {
        this.socksPassword = socksPassword;
    }

    public void setSocksUsername(String socksUsername) {
        this.socksUsername = socksUsername;
    }

    public void setSocksVersion(int socksVersion) {
        this.socksVersion = socksVersion;
    }
}
