/*
 * Sends one HTTP POST per call and returns the status code and the response body as text, or null
 * when any step throws. doPost builds the request through createConnection, which sets the
 * timeouts, sets up TLS, applies the headers and writes the optional body, gzip-compressed when
 * asked. doPost then reads the reply with readStream and disconnects in its finally block. No
 * state is shared between calls.
 */
package com.netease.yunxin.report.extra;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class ReportHttpStack {

    /**
     * The same timeout is used for both connect and read, in milliseconds as HttpURLConnection
     * expects. The body is written here, so on return the request is ready for getResponseCode. If
     * the write fails, the stream is closed and the connection dropped before the exception is
     * rethrown to doPost.
     */
    private static HttpURLConnection createConnection(URL url, String method, Map<String, String> headers, byte[] body, int requestTimeout)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setRequestMethod(method);
        connection.setConnectTimeout(requestTimeout);
        connection.setReadTimeout(requestTimeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        configureSsl(connection);

        if (headers != null) {
            for (Map.Entry<String, String> mapEntry : headers.entrySet()) {
                connection.setRequestProperty(mapEntry.getKey(), mapEntry.getValue());
            }
        }

        // A null or zero-length body means no output stream is opened, so the POST goes out
        // without a body.
        boolean noneBody = body == null || body.length == 0;

        if (!noneBody) {
            connection.setDoOutput(true);
            OutputStream out = null;
            try {
                out = connection.getOutputStream();
                // Compression is chosen only when the caller's Content-Encoding header is exactly
                // "gzip". The header itself is sent as given, so the declared encoding and the
                // bytes match.
                if (headers != null && "gzip".equals(headers.get("Content-Encoding"))) {
                    out = new GZIPOutputStream(new BufferedOutputStream(out));
                }
                out.write(body);
                out.flush();
            } catch (IOException e) {
                ReportUtil.closeQuietly(out);
                connection.disconnect();
                throw e;
            }
            // Closing is what finishes the gzip stream and writes its trailer; flush alone does
            // not complete the compressed data.
            ReportUtil.closeQuietly(out);
        }
        return connection;
    }

    /**
     * Result holder filled by doPost; body is the decoded response text.
     */
    public static class HttpStackResponse {
        public int statusCode;
        public String body;

        @Override
        public String toString() {
            return "code:" + statusCode + ", res:" + body;
        }
    }

    public static HttpStackResponse doPost(String url, Map<String, String> headers, byte[] body, int timeoutMs) {
        HttpURLConnection connection = null;
        HttpStackResponse response = null;

        try {
            connection = createConnection(new URL(url), "POST", headers, body, timeoutMs);
            // getInputStream throws for error statuses (400 and above), so such replies end in the
            // catch block. doPost then returns null instead of a response carrying the code.
            int statusCode = connection.getResponseCode();
            connection.getLastModified();
            InputStream in = connection.getInputStream();
            String responseBody = readStream(in);

            response = new HttpStackResponse();
            response.statusCode = statusCode;
            response.body = responseBody;
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Reads to end of stream in 1 KB chunks and decodes the bytes with the platform default
     * charset. A null stream yields an empty string.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }

        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(inputStream);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int readed;
            while ((readed = in.read(buffer)) >= 0) {
                out.write(buffer, 0, readed);
            }
            return out.toString();
        } finally {
            ReportUtil.closeQuietly(in);
        }
    }

    /**
     * Only HTTPS connections are changed. Initialising the context with nulls selects the default
     * key and trust managers. If setup fails, the error is printed and the connection keeps its
     * previous socket factory and verifier.
     */
    private static void configureSsl(HttpURLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;

            try {
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(null, null, null);
                SSLSocketFactory sslSocketFactory = ctx.getSocketFactory();
                https.setSSLSocketFactory(sslSocketFactory);
                https.setHostnameVerifier(ReportHttpStack::verifyHostname);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Delegates to the process-wide default verifier, so the result follows whatever verifier is
     * installed there.
     */
    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
