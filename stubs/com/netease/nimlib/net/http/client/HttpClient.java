// Stand-in for the IM SDK's HTTP client (an SDK internal): only the response callback type its callers implement.
package com.netease.nimlib.net.http.client;

public final class HttpClient {
    private HttpClient() {
    }

    public interface ResponseCallback {
        void onResponse(String response, int code, Throwable throwable);
    }
}
