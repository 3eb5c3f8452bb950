/*
 * IOException for an unexpected response code that keeps the code and snapshots of both header
 * maps. The message embeds the code and headers as they were at construction, and copyHeaders
 * gives the fields maps and value lists of their own.
 */
package app.net.error;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public final class ResponseCodeException extends IOException {

    public final int code;
    public final HashMap requestHeaders;
    public final HashMap responseHeaders;

    public ResponseCodeException(int responseCode, Map<String, List<String>> requestHeaderMap, Map<String, List<String>> responseHeaderMap) {
        super(FileDownloadUtils.formatString("response code error: %d, \n request headers: %s \n response headers: %s", Integer.valueOf(responseCode), requestHeaderMap, responseHeaderMap));
        this.code = responseCode;
        this.requestHeaders = (HashMap) copyHeaders(requestHeaderMap);
        this.responseHeaders = (HashMap) copyHeaders(responseHeaderMap);
    }

    public static Map<String, List<String>> copyHeaders(Map<String, List<String>> headers) {
        HashMap copy = new HashMap();
        // Each value list is copied too, so later edits to the caller's lists do not reach the
        // stored headers; a null header map throws NullPointerException here.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            copy.put(entry.getKey(), new ArrayList(entry.getValue()));
        }
        return copy;
    }
}
