/*
 * Sends a request through Volley that is described by a method name, a URL, optional parameters
 * and an optional body, signing and encrypting it for the app's API. The constructor splits the
 * URL's query from its path and merges it with the extra parameters. It sorts them by key into a
 * query string and signs that string together with a seconds-based seed and the URL-encoded body.
 * Headers carry the seed, signature and referer, and the path prefix decides how the body is
 * encrypted and the response decrypted. A feedback listener logs each outcome with the time
 * elapsed since the request joined its queue.
 */
package com.netease.uu.network;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.netease.ps.framework.network.BaseRequest;
import com.netease.ps.framework.network.Param;
import util.GzipUtil;
import app.share2.UrlEncoder;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.BridgeListener;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.utils.ContextUtilsKt;
import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.utils.NativeUtils;
import com.netease.uu.utils.NetworkCrypto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ApiBridgeRequest extends BaseRequest<String> {

    /**
     * Same value Volley uses for GET; returned for empty or unrecognized method names.
     */
    public static final int METHOD_GET = 0;
    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("text/plain; charset=%s", PROTOCOL_CHARSET);

    private String mPath;
    private String mReferer;
    /**
     * Seconds since the epoch, computed once so the signature and the Seed header use the same
     * value.
     */
    private String mSeed;
    private String mSign;

    @Nullable
    private String mPostContent;

    /**
     * Stays -1 until a response is parsed, then holds the raw byte count.
     */
    private int mSize = -1;

    private long mStart;

    public ApiBridgeRequest(String method, String url, String referer, 
            @Nullable Param[] biz, @Nullable String postContent,
            @Nullable BridgeListener listener) {
        // The same listener serves as both the success listener and the error listener.
        this(method, getUrlWithoutQuery(url), referer, mergeParams(url, biz), postContent, listener, listener);
    }

    private ApiBridgeRequest(
            String method, String path, String referer, @Nullable Param[] params,
            @Nullable String postContent, @Nullable BridgeListener listener,
            @Nullable BridgeListener errorListener
    ) {
        super(decodeMethod(method), buildUrl(path), params, listener, errorListener);
        mPath = path;
        mReferer = referer;
        mSeed = String.valueOf(System.currentTimeMillis() / 1000);
        mPostContent = postContent;

        StringBuilder queryString = new StringBuilder();

        if (params != null) {
            // sorted by key before signing
            Arrays.sort(params, (p1, p2) -> p1.getKey().compareTo(p2.getKey()));
            for (Param param : params) {
                if (queryString.length() != 0) {
                    queryString.append("&");
                }

                // A null value adds only its encoded key, so b=2, a=1 and a value-less c yield
                // a=1&b=2&c.
                queryString.append(param.getValue() == null ? UrlEncoder.encode(param.getKey())
                        : UrlEncoder.encode(param.getKey()) + "=" + UrlEncoder.encode(param.getValue()));
            }
        }

        // The body is URL-encoded before signing; a request without a body passes null.
        mSign = NativeUtils.getNativeAPI(queryString.toString(), mSeed, mPostContent == null ? null : UrlEncoder.encode(mPostContent));
        if (listener != null) {
            // Logs each outcome with the elapsed milliseconds and the URL, plus the error message
            // or the response size.
            listener.setFeedbackListener(new BridgeListener() {
                @Override
                public void onError(@NonNull VolleyError error) {
                    long now = SystemClock.elapsedRealtime();
                    long delta = now - mStart;

                    FeedbackLogger.getInstance().error("NETWORK", "ApiBridgeRequest 请求错误(耗时" + delta + "ms): {\"url\":\"" + getUrl() + "\",\"message\":\"" + error.getMessage() + "\"}");
                }

                @Override
                public void onSuccess(@NonNull String response) {
                    long now = SystemClock.elapsedRealtime();
                    long delta = now - mStart;

                    FeedbackLogger.getInstance().info("NETWORK", "ApiBridgeRequest 请求成功(耗时" + delta + "ms, size " + mSize + "bytes): " + getUrl());
                }
            });
        }
    }

    private static String buildUrl(String path) {
        return ApiConfig.Url.getHostByPath(path) + path;
    }

    private static int decodeMethod(String method) {
        // Null or empty means GET. Matching is case-sensitive, so lowercase post also falls
        // through to GET.
        if (TextUtils.isEmpty(method)) {
            return METHOD_GET;
        }
        switch (method) {
            case "POST":
                return Method.POST;
            case "PUT":
                return Method.PUT;
            case "DELETE":
                return Method.DELETE;
            case "HEAD":
                return Method.HEAD;
            case "OPTIONS":
                return Method.OPTIONS;
            case "TRACE":
                return Method.TRACE;
            case "PATCH":
                return Method.PATCH;
            default:
                return METHOD_GET;
        }
    }

    private static String getUrlWithoutQuery(String url) {
        return Uri.parse(url)
                .buildUpon().clearQuery().build()
                .toString();
    }

    /**
     * Query parameters from the URL win over biz entries with the same key, and a repeated name
     * keeps only its first value. For ?a=1&a=2 with biz a=9 and c=3, the result is a=1, c=3.
     */
    private static Param[] mergeParams(String url, @Nullable Param[] biz) {
        Uri uri = Uri.parse(url);

        Set<String> queryNames = uri.getQueryParameterNames();
        ArrayList<Param> queryParams = new ArrayList<>();
        for(String queryName : queryNames) {
            queryParams.add(new Param(queryName, uri.getQueryParameter(queryName)));
        }

        if (biz != null) {
            for (Param param : biz)
                if (!queryNames.contains(param.getKey()))
                    queryParams.add(param);
        }

        // Returns a new array, so the constructor's in-place sort leaves the caller's biz array
        // order untouched.
        return queryParams.toArray(new Param[]{});
    }

    private String versionFeature() {
        return ApiConfig.Url.versionPath() + "/";
    }

    @Override
    public byte[] getBody() {
        try {
            // Requests without content send no body.
            if (mPostContent == null) {
                return null;
            }
            String uuDeviceId = DeviceUtils.getUUDeviceId();
            // /v2/ paths send the encrypted string as UTF-8 bytes. Paths with the version prefix
            // gzip the content before encrypting and send the encrypted bytes. Any other path
            // sends no body.
            if (mPath.startsWith("/v2/")) {
                return NetworkCrypto.encrypt(mPostContent, uuDeviceId).getBytes(PROTOCOL_CHARSET);
            } else if (mPath.startsWith(versionFeature())) {
                return NetworkCrypto.encrypt(GzipUtil.compress(mPostContent.getBytes()), uuDeviceId);
            }
            return null;
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException
                | IllegalBlockSizeException | IOException e) {
            // A crypto or compression failure is logged and produces no body instead of an
            // exception.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mPostContent, PROTOCOL_CHARSET);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = UUNetworkRequest.getBaseHeaders(ContextUtilsKt.getContext(), true);
        // Set after the base headers, so these four values replace any the base map holds;
        // String.valueOf turns a null referer into the text null.
        headers.put("Content-Type", PROTOCOL_CONTENT_TYPE);
        headers.put("Seed", String.valueOf(mSeed));
        headers.put("Sign", String.valueOf(mSign));
        headers.put("Referer", String.valueOf(mReferer));

        return headers;
    }

    @Override
    public byte[] getPostBody() {
        // Returns the same bytes as getBody, so either Volley entry point sends identical content.
        return getBody();
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Records the size before decryption, for use in the success log.
            mSize = response.data.length;

            String uuDeviceId = DeviceUtils.getUUDeviceId();
            String rawEncrypted;
            try {
                // Volley's parseCharset falls back to ISO-8859-1 when the headers name no charset.
                rawEncrypted = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                // fall back to the default charset
                rawEncrypted = new String(response.data);
            }

            String decrypted = null;
            // Decryption mirrors getBody's choice by path; for any other path the result is a
            // successful null.
            if (mPath.startsWith("/v2/")) {
                decrypted = new String(NetworkCrypto.decrypt(rawEncrypted, uuDeviceId));
            } else if (mPath.startsWith(versionFeature())) {
                decrypted = new String(GzipUtil.decompress(NetworkCrypto.decrypt(rawEncrypted, uuDeviceId)));
            }
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(decrypted, cacheEntry);
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException e) {
            // Failures become a ParseError, which Volley delivers to the error listener.
            return Response.error(new ParseError(e));
        }

    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // Volley calls this when the request is added to a RequestQueue, which marks the start
        // time for both elapsed-time logs.
        mStart = SystemClock.elapsedRealtime();
        return super.setRequestQueue(requestQueue);
    }
}
