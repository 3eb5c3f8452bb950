/*
 * Proxy settings handed to native code. Java sets the type, address and credentials, and the
 * native side reads them back through the annotated getters. Every field starts as an empty
 * string, so an unset value reads as "" rather than null.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

/**
 * 客户端socks5信息定义
 */
@Keep
public class ClientSocks5Info {
    private String type = "";
    private String socks5Addr = "";
    private String userName = "";
    private String password = "";

    /**
     * Only the exact value "nrtc_proxy" maps to "socks10"; every other value, including "",
     * becomes "socks5". A null argument throws NullPointerException.
     */
    public void setType(String type) {
        if (type.equals("nrtc_proxy")) {
            this.type = "socks10";
        } else {
            this.type = "socks5";
        }
    }

    public void setSocks5Addr(String socks5Addr) {
        this.socks5Addr = socks5Addr;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @CalledByNative
    @Keep
    public String getPassword() {
        return password;
    }

    @CalledByNative
    @Keep
    public String getSocks5Addr() {
        return socks5Addr;
    }

    @CalledByNative
    @Keep
    public String getType() {
        return type;
    }

    @CalledByNative
    @Keep
    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        // The password is replaced by asterisks whenever it is non-null, so a log line never shows
        // it. A null password prints as null.
        return "ClientSocks5Info{" +
                "type='" + type + '\'' +
                ", socks5Addr='" + socks5Addr + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + (password == null ? null : "******") + '\'' +
                '}';
    }
}
