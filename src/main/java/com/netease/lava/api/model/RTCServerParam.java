/*
 * Holds the signaling server settings (a server type, a server URI, a STUN server URI with its
 * username and password, and a token) plus a flag for updating the server URI. Setters store
 * values unchecked and getters marked @Keep and @CalledByNative read them; serverType starts as
 * WS_SERVER_TYPE and the update flag starts true.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCServerParam {
    /**
     * Values meant for serverType; setServerType does not check that its argument is one of them.
     */
    public static final int WS_SERVER_TYPE = 0;
    public static final int QUIC_SERVER_TYPE = 1;

    private int serverType = WS_SERVER_TYPE;
    private String serverURI;
    private String stunServerURI;
    private String stunServerUsername;
    private String stunServerPassword;
    private String token;
    /**
     * Starts true and changes only through setForceUpdateServerURI, which writes this field
     * despite its different name; isNeedUpdateServerURI reads it.
     */
    private boolean needUpdateServerURI = true;

    /**
     * Prints every field except needUpdateServerURI and quotes the strings, so a null token shows
     * as token='null'.
     */
    @Override
    public String toString() {
        return "RTCServerParam{" +
                "serverType=" + serverType +
                ", serverURI='" + serverURI + '\'' +
                ", stunServerURI='" + stunServerURI + '\'' +
                ", stunServerUsername='" + stunServerUsername + '\'' +
                ", stunServerPassword='" + stunServerPassword + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    @Keep
    @CalledByNative
    public int getServerType() {
        return serverType;
    }

    @Keep
    @CalledByNative
    public String getServerURI() {
        return serverURI;
    }

    @Keep
    @CalledByNative
    public String getStunServerPassword() {
        return stunServerPassword;
    }

    @Keep
    @CalledByNative
    public String getStunServerURI() {
        return stunServerURI;
    }

    @Keep
    @CalledByNative
    public String getStunServerUsername() {
        return stunServerUsername;
    }

    @Keep
    @CalledByNative
    public String getToken() {
        return token;
    }

    @Keep
    @CalledByNative
    public boolean isNeedUpdateServerURI() {
        return needUpdateServerURI;
    }

    public void setForceUpdateServerURI(boolean needUpdateServerURI) {
        this.needUpdateServerURI = needUpdateServerURI;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setServerURI(String serverURI) {
        this.serverURI = serverURI;
    }

    public void setStunServerPassword(String stunServerPassword) {
        this.stunServerPassword = stunServerPassword;
    }

    public void setStunServerURI(String stunServerURI) {
        this.stunServerURI = stunServerURI;
    }

    public void setStunServerUsername(String stunServerUsername) {
        this.stunServerUsername = stunServerUsername;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
