// Stand-in for the RTC SDK's HTTP helper (cannot be had): a plain HTTP POST that returns the status
// code and the body.
package com.netease.lava.nertc.base.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpStack {

    public static class HttpStackResponse {
        public int code;
        public String result;

        @Override
        public String toString() {
            return "code: " + code + " result: " + result;
        }
    }

    public static HttpStackResponse doPost(String url, Map<String, String> headers, byte[] data, int timeout) {
        HttpStackResponse response = new HttpStackResponse();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            }
            if (data != null) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
            }
            response.code = conn.getResponseCode();
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) buf.write(b, 0, n);
                in.close();
                response.result = buf.toString("UTF-8");
            }
        } catch (Exception e) {
            response.code = -1;
            response.result = e.toString();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return response;
    }
}
