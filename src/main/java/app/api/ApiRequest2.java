/*
 * Builds every typed API call of the app as a Volley request. The constructor turns the parameters
 * into one sorted query string that goes both into the URL and into the sign, and fixes the seed,
 * so the URL, the Sign header and the Seed header all agree. When Volley sends the request,
 * getHeaders and getBody add those headers and encode the body according to the URL path. When the
 * reply comes back, parseNetworkResponse undoes the same path-chosen encoding and calls
 * parseResponse. Successes reach the handler through deliverResponse, while failures go to the
 * same handler as Volley's error listener.
 */
package app.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.utils.NativeUtils;
import com.netease.uu.utils.NetworkCrypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.image.AppContextKt;
import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;
import network.RequestParam;

/**
 * Base of the app's typed API requests (the typed sibling of ApiRequest): the parameters go sorted
 * by name into the query and are signed with a per-request seed; bodies and responses are
 * encrypted with the device id for paths under /v2/ and /a/v1/ (the latter gzipped too); the reply
 * is parsed by Gson into the subclass's type argument.
 */
public class ApiRequest2<T extends UUNetworkResponse> extends Request<T> {
    /**
     * Evaluates to "text/plain; charset=utf-8" and serves both as the Content-Type header and as
     * the body content type Volley reports.
     */
    public static final String CONTENT_TYPE = String.format("text/plain; charset=%s", "utf-8");
    /** Read from prefs on first use; AppPrefs.setSessionId clears it. */
    @Nullable
    public static String cachedSession;

    /**
     * Also passed to super as the error listener, so failures reach it through Volley while parsed
     * replies arrive through deliverResponse.
     */
    @Nullable
    public final NetworkResponseHandler<T> handler;
    /**
     * Plain text as the caller gave it; it is URL-encoded for the sign and only encrypted later,
     * in getBody.
     */
    @Nullable
    public final String body;
    public final String path;
    /**
     * Whole seconds since the epoch at construction: 1700000000999 ms gives "1700000000". The same
     * text feeds the sign and the Seed header, so the two always match.
     */
    public final String seed = String.valueOf(System.currentTimeMillis() / 1000);
    /**
     * Computed once, so a retry of this object resends the same sign and seed.
     */
    public final String sign;
    /**
     * Stays 0 until Volley adds the request to a queue.
     */
    public long startTime;
    /**
     * -1 until a reply arrives; it then counts the raw bytes before any decryption or gunzip.
     */
    public int responseSize = -1;

    public ApiRequest2(int method, String url, @Nullable RequestParam[] params, @Nullable String body,
                       @Nullable NetworkResponseHandler<T> listener) {
        // Java requires the super call first, so the query has to be built in a static helper
        // before any field exists.
        super(method, withQuery(url, params), listener);
        this.handler = listener;
        this.body = body;
        this.path = url == null ? "" : String.valueOf(Uri.parse(url).getPath());
        // Same timeout as the other requests; POST is never retried, others once.
        setRetryPolicy(new DefaultRetryPolicy(5000, method == Method.POST ? 0 : 1, 1.0f));
        // withQuery has already sorted params in place, so this second query(params) yields the
        // same string as the URL's query. A null body is passed as null rather than encoded.
        this.sign = NativeUtils.getNativeAPI(query(params), seed, body == null ? null : encode(body));
        if (listener != null) {
            // The handler keeps the URL as given, without the added query.
            listener.url = url;
        }
    }

    private static String encode(String s) {
        try {
            // UTF-8 is always supported, so the checked exception cannot really occur and is
            // rethrown unchecked. URLEncoder turns a space into "+".
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sorts params by name in place and joins them; a null value gives the bare name. */
    static String query(@Nullable RequestParam[] params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            // The sort reorders the caller's array, so a repeated call on the same array gives the
            // same text.
            Arrays.sort(params, ParamNameComparator.instance);
            for (RequestParam param : params) {
                if (builder.length() != 0) {
                    builder.append('&');
                }
                builder.append(encode(param.name));
                // Params b="2" and a=null give "a&b=2".
                if (param.value != null) {
                    builder.append('=').append(encode(param.value));
                }
            }
        }
        return builder.toString();
    }

    private static String withQuery(String url, @Nullable RequestParam[] params) {
        String query = query(params);
        // A null URL passes through as is, and an empty query leaves the URL untouched.
        if (url == null || query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /** Device and app facts sent with every request; with auth also the device id and session. */
    public static Map<String, String> buildHeaders(Context context, boolean auth) {
        // A fresh map on each call, so getHeaders can add its own entries without affecting other
        // callers.
        HashMap<String, String> headers = new HashMap<>();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        headers.put("SystemType", "android");
        headers.put("SystemVersion", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("BundleId", context.getPackageName());
        // The version the app compares the server's versions with (as UUNetworkRequest sends it).
        headers.put("AppVersion", String.valueOf(com.netease.uu.utils.AppUtils.getVersionCode()));
        // Under the name AppVersionCode goes the version name, while AppVersion above carries the
        // numeric code.
        headers.put("AppVersionCode", com.netease.uu.core.UUBuildConfig.VERSION_NAME);
        headers.put("Resolution", metrics.widthPixels + "x" + metrics.heightPixels);
        headers.put("ScreenDpi", String.valueOf(metrics.densityDpi));
        headers.put("Brand", Build.BRAND);
        headers.put("Manufacturer", Build.MANUFACTURER);
        headers.put("Model", Build.MODEL);
        headers.put("Product", Build.PRODUCT);
        headers.put("Rom", Build.DISPLAY);
        headers.put("Locale", Locale.getDefault().toString());
        // An empty ABI list sends an empty value instead of failing on index 0.
        headers.put("Abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        if (auth) {
            headers.put("DeviceId", DeviceUtils.getDeviceId2());
            // While the prefs hold no session, cachedSession stays null, so every call reads the
            // prefs again.
            if (cachedSession == null) {
                cachedSession = AppPrefs.getSessionId();
            }
            headers.put("Bobo-DW", String.valueOf(cachedSession));
        }
        return headers;
    }

    public static Map<String, String> getHeaders(Context context, boolean auth) {
        return buildHeaders(context, auth);
    }

    public static Map<String, String> getAppInfo(Context context, boolean auth) {
        return buildHeaders(context, auth);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Always sends the auth headers, using the application context, and adds the per-request
        // entries on top.
        Map<String, String> headers = buildHeaders(AppContextKt.getAppContext(), true);
        headers.put("Content-Type", CONTENT_TYPE);
        headers.put("Seed", seed);
        headers.put("Sign", String.valueOf(sign));
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    /** /v2/ sends the AES text, /a/v1/ gzip then AES as Base64; other paths send no body. */
    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            return null;
        }
        try {
            // The device id is the key for both directions; parseNetworkResponse uses the same key
            // to decrypt.
            String key = DeviceUtils.getDeviceId2();
            if (path.startsWith("/v2/")) {
                return NetworkCrypto.encrypt(body, key).getBytes("utf-8");
            }
            if (path.startsWith("/a/v1/")) {
                // Gzip runs before encryption, and parseNetworkResponse reverses the two steps in
                // the opposite order.
                return NetworkCrypto.encrypt(gzip(body.getBytes("utf-8")), key);
            }
            return null;
        } catch (GeneralSecurityException | IOException e) {
            // AuthFailureError is the only checked exception getBody may throw, so encoding
            // failures are wrapped in it.
            throw new AuthFailureError("cannot encode the body of " + getUrl(), e);
        }
    }

    /** Turns the reply text into T, the type argument the subclass gives. */
    public T parseResponse(String response) throws ClassCastException {
        // Reads T from the runtime class's direct superclass. For CheckUpgradeRequest, which
        // extends ApiRequest2<UserUpgradeCheckResponse>, this gives UserUpgradeCheckResponse. A
        // direct superclass without a type argument makes the cast throw ClassCastException, as
        // the method declares.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response, type);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        responseSize = response.data.length;
        try {
            // Takes the charset from the reply's Content-Type and falls back to UTF-8.
            String raw = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            String key = DeviceUtils.getDeviceId2();
            String text;
            if (path.startsWith("/v2/")) {
                text = new String(NetworkCrypto.decrypt(raw, key), "utf-8");
            } else if (path.startsWith("/a/v1/")) {
                text = new String(gunzip(NetworkCrypto.decrypt(raw, key)), "utf-8");
            } else {
                text = raw;
            }
            // Volley's cache entry comes from the reply's headers, and the same parsed object goes
            // to deliverResponse.
            return Response.success(parseResponse(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (GeneralSecurityException | IOException | JsonParseException e) {
            // Any decode, gunzip or JSON failure becomes a ParseError that Volley passes to the
            // error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no handler, a parsed reply is dropped silently.
        if (handler != null) {
            handler.onResponse(response);
        }
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // Start of the elapsed time the request log reports.
        startTime = SystemClock.elapsedRealtime();
        return super.setRequestQueue(requestQueue);
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream writes the trailer, so toByteArray must come after the try
        // block.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the data, which ends the loop.
            while ((n = gz.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
