// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.base.encrypt;

public class MD5 {

    public static java.lang.String md5(java.lang.String a0) {
        return null;
    }
}
