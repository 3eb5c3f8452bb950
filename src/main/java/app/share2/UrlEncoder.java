package app.share2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** UTF-8 URL encoding for the values put into app links; null encodes as "". */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
