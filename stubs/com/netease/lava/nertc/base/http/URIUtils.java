// Stand-in for the RTC SDK's URL helper (cannot be had): URL-encodes a query value.
package com.netease.lava.nertc.base.http;

import java.net.URLEncoder;

public class URIUtils {

    public static String encodeQuery(String value, String charset) {
        if (value == null) return null;
        try {
            return URLEncoder.encode(value, charset == null ? "UTF-8" : charset);
        } catch (Exception e) {
            return value;
        }
    }
}
