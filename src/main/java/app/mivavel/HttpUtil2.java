/*
 * Performs blocking HTTP GET and POST calls over HttpURLConnection and reports every outcome
 * through a ResponseCallback rather than a return value. createConnection builds a configured
 * connection, optionally bound to an Android Network. The request methods connect, read the full
 * body on status 200 and pass it to onSuccess. Any other status, a null connection or an exception
 * goes to onFailure with a code: the HTTP status, 2 when no connection could be built, or 0 for an
 * exception. The GET variants follow 302 responses themselves by calling themselves again with the
 * Location header.
 */
package app.mivavel;

import android.net.Network;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class HttpUtil2 {

    /**
     * The body is sent as UTF-8 bytes and should already be form-encoded, as buildQueryString
     * produces, to match the content type set in createConnection.
     */
    public static void postRequest(String url, String body, ResponseCallback callback) {
        Logger2.log("request url:" + url);
        HttpURLConnection connection = createConnection(url, "POST", (Network)null);
        if (connection != null) {
            try {
                connection.connect();
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                byte[] bytes = body.getBytes("UTF-8");
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
                outputStream.close();
                String line = null;
                // Only status 200 counts as success. The body is read line by line and the lines
                // are joined with no separator, so line breaks are dropped from the response.
                if (connection.getResponseCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer();

                    while((line = reader.readLine()) != null) {
                        buffer.append(new String(line.getBytes(), "utf-8"));
                    }

                    String response = buffer.toString();
                    reader.close();
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(connection.getResponseCode(), "与服务端通信失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Code 0 marks an exception from connect, write or read, and the message carries
                // the exception text.
                callback.onFailure(0, "网络请求出现异常" + e.toString());
            } finally {
                try {
                    // This also runs on the non-200 and exception paths, where getInputStream can
                    // itself throw. That exception is only logged, so disconnect still runs.
                    connection.getInputStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                connection.disconnect();
            }
        } else {
            // Code 2 means createConnection returned null, for example for a malformed URL.
            callback.onFailure(2, "与服务端网络建立连接失败");
        }

    }

    /**
     * Joins the entries as key=value pairs separated by "&" and URL-encodes only the values as
     * UTF-8; keys are appended unchanged. Keys and values must be Strings or the casts throw. A
     * null or empty map gives "", and {a: "x y"} gives "a=x+y".
     */
    public static String buildQueryString(Map params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        if (params != null && params.size() != 0) {
            Iterator iterator = params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                builder.append((String)entry.getKey());
                builder.append("=");
                builder.append(URLEncoder.encode((String)entry.getValue(), "utf-8"));
                builder.append("&");
            }

            // Drop the trailing "&"
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        }

        return builder.toString();
    }

    public static void getRequest(String url, ResponseCallback callback) {
        HttpURLConnection connection = createConnection(url, "GET", (Network)null);
        if (connection != null) {
            try {
                connection.connect();
                Logger2.log("" + connection.getResponseCode());
                // Reads the body the same way as postRequest: on status 200 the lines are
                // concatenated without separators before onSuccess is called.
                if (connection.getResponseCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer();

                    String line;
                    for(line = null; (line = reader.readLine()) != null; buffer.append(new String(line.getBytes("UTF-8")))) {
                    }

                    String response = buffer.toString();
                    reader.close();
                    callback.onSuccess(response);
                } else if (connection.getResponseCode() == 302) {
                    String location = connection.getHeaderField("Location");
                    if (location != null && !location.isEmpty()) {
                        // The recursive call runs before this connection's disconnect below, so
                        // this connection stays open until the redirected request and its callback
                        // finish.
                        getRequest(location, callback);
                    } else {
                        callback.onFailure(302, "获取重定向url失败");
                    }
                } else {
                    callback.onFailure(connection.getResponseCode(), "与服务端通信失败");
                }

                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(e.toString());
                connection.disconnect();
                callback.onFailure(0, "网络请求出现异常" + e.toString());
            }
        } else {
            callback.onFailure(2, "与服务端网络建立连接失败");
            Logger2.log("与服务端网络建立连接失败");
        }

    }

    /**
     * Follows the same flow as getRequest but opens each connection on the given Network. A
     * redirect stays on that network because the recursive call passes the network along.
     */
    public static void getRequestViaNetwork(String url, ResponseCallback callback, Network network) {
        Logger2.log("request url:" + url);
        HttpURLConnection connection = createConnection(url, "GET", network);
        if (connection != null) {
            try {
                connection.connect();
                Logger2.log("response code is:" + connection.getResponseCode());
                if (connection.getResponseCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer();

                    String line;
                    for(line = null; (line = reader.readLine()) != null; buffer.append(new String(line.getBytes("UTF-8")))) {
                    }

                    String response = buffer.toString();
                    reader.close();
                    callback.onSuccess(response);
                } else if (connection.getResponseCode() == 302) {
                    String location = connection.getHeaderField("Location");
                    if (location != null && !location.isEmpty()) {
                        getRequestViaNetwork(location, callback, network);
                    } else {
                        callback.onFailure(302, "获取重定向url失败");
                    }
                } else {
                    callback.onFailure(connection.getResponseCode(), "与服务端通信失败");
                }

                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(e.toString());
                connection.disconnect();
                callback.onFailure(0, "网络请求出现异常" + e.toString());
            }
        } else {
            callback.onFailure(2, "与服务端网络建立连接失败");
            Logger2.log("与服务端网络建立连接失败");
        }

    }

    /**
     * Returns a connection that is configured but not yet connected, or null when the URL is
     * malformed or opening the connection fails. Callers treat null as failure code 2.
     */
    public static HttpURLConnection createConnection(String url, String method, Network network) {
        try {
            URL requestUrl = null;

            try {
                requestUrl = new URL(url);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            HttpURLConnection connection = null;
            // Bind to the given network when one is supplied
            if (network != null) {
                // Network.openConnection sends the request over that specific network rather than
                // the default route.
                connection = (HttpURLConnection)network.openConnection(requestUrl);
            } else {
                connection = (HttpURLConnection)requestUrl.openConnection();
            }

            // The timeouts are in milliseconds: 10 s to connect and 110 s to read. A timeout
            // surfaces as an exception, which the callers report as code 0.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(110000);
            connection.setRequestMethod(method);
            connection.setDoInput(true);
            // Output is enabled only for POST, since only postRequest writes a body.
            if (method.equals("POST")) {
                connection.setDoOutput(true);
            } else if (method.equals("GET")) {
                connection.setDoOutput(false);
            }

            // The form content type is set for GET requests as well.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("connection", "Keep-Alive");
            return connection;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * onSuccess receives the body of a 200 response. onFailure receives either the HTTP status or
     * an internal code used in this package (0 exception, 2 no connection, 4 network switch
     * timeout, 6 request setup error), together with a message.
     */
    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(int code, String message);
    }
}
