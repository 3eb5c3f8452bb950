// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.base.http;

public class URIUtils {

    public static java.lang.String encodeQuery(java.lang.String a0, java.lang.String a1) {
        return null;
    }
}
