/*
 * Holds one ICE server entry, a list of URL strings plus a username and password, set through
 * setters and read through getters marked @Keep and @CalledByNative.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.util.List;

public class RTCIceServerParam {
    private String username;
    private String password;
    /**
     * setUrls stores the caller's list reference itself, so later changes to that list show
     * through getUrls.
     */
    private List<String> urls;

    @Override
    public String toString() {
        // Each URL gets a trailing comma, so [u1, u2] prints as u1,u2, while a null or empty list
        // prints nothing.
        StringBuilder urlsSb = new StringBuilder();
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                urlsSb.append(url).append(",");
            }
        }
        return "RTCIceServerParam{" +
                " urls=" + urlsSb.toString() +
                " username=" + username +
                ", password=" + password +
                '}';
    }

    @Keep
    @CalledByNative
    public String getPassword() {
        return password;
    }

    @Keep
    @CalledByNative
    public List<String> getUrls() {
        return urls;
    }

    @Keep
    @CalledByNative
    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
