// Stand-in for the IM UIKit's blocking HTTP helper: posts a JSON body with the given headers on the
// calling thread and returns the status code and the response text.
package com.netease.nim.uikit.common.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpClientWrapper {
    private HttpClientWrapper() {
    }

    public static final class HttpResult {
        public int code;
        public Object obj;
        public Throwable e;
    }

    public static HttpResult post(String url, Map<String, String> headers, Object body) {
        HttpResult result = new HttpResult();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
            }
            result.code = connection.getResponseCode();
            if (result.code == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, n);
                    }
                    result.obj = buffer.toString("UTF-8");
                }
            }
        } catch (Exception e) {
            result.e = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
