/*
 * Extra login settings handed to nativeLogin; extraValue starts as a single space and extraFlag as
 * 0.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.Keep;

@Keep
public class LoginExtraConfig {
    public String extraValue = " ";
    public int extraFlag;

    public LoginExtraConfig() {
    }
}
