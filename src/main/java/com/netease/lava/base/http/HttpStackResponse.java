/*
 * Plain holder for an HTTP response's status code, body, raw header text and last-modified time;
 * native code reads it through the annotated getters, while the public fields are set directly.
 */
package com.netease.lava.base.http;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

/**
 * Http response read by native code.
 */
@Keep
public class HttpStackResponse {

    public int code;
    public String result;
    public String headers;
    public long lastModified;

    /**
     * Includes only the code and the result, leaving headers and lastModified out of the text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder()
                .append("code:").append(code)
                .append(", res:").append(result);
        return sb.toString();
    }

    @CalledByNative
    @Keep
    public int getCode() {
        return code;
    }

    @CalledByNative
    @Keep
    public String getResult() {
        return result;
    }

    @CalledByNative
    @Keep
    public long getLastModified() {
        return lastModified;
    }

    @CalledByNative
    @Keep
    public String getHeaderFields() {
        return headers;
    }
}
